/*
 * Binder contract for the dictionary service, with both ends of the call. Stub is the server side:
 * it registers DESCRIPTOR on itself, and onTransact turns each transaction code into a call to the
 * abstract methods and writes the result to the reply. Proxy is the client side: each method
 * writes the interface token and its arguments, transacts with the matching code and reads the
 * reply. Both sides must agree on argument order and on the two transaction codes.
 */
package cn.norvavio.mofficeext.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IExtService extends IInterface {
	//解压字典文件。返回值：解压成功或失败 
	public boolean unZipDictFile(String pszDstFolder, String pszDictLanguage) throws RemoteException;
	
	//返回扩展字典支持语言列表
	public String[] getSupportLang() throws RemoteException;
	
	
	public static abstract class Stub extends Binder implements IExtService {
		private static final String DESCRIPTOR = "cn.norvavio.mofficeext.service.IExtService";
        public Stub ()
        {
                this.attachInterface(this, IExtService.Stub.DESCRIPTOR);
        }
        
        public static IExtService asInterface (IBinder obj)
        {
                if (obj == null)
                        return null;
                // When the binder lives in this process, the Stub itself is returned and calls
                // skip parceling; otherwise the remote binder is wrapped in a Proxy. A null binder
                // yields null.
                IInterface iin = obj.queryLocalInterface(IExtService.Stub.DESCRIPTOR);
                if (iin != null && iin instanceof IExtService) {
                        return (IExtService)iin;
                }
                
                return new IExtService.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder () {
                return this;
        }
        
        @Override
        public boolean onTransact (int code, Parcel data, Parcel reply, int flags)
                        throws RemoteException
        {
                switch (code)
                {
                case INTERFACE_TRANSACTION:
                {
                        reply.writeString(IExtService.Stub.DESCRIPTOR);
                        return true;
                }
                
                case TRANSACTION_unZipDictFile:
                {
                        // enforceInterface rejects a parcel whose token does not match DESCRIPTOR,
                        // which Proxy writes first; arguments are then read in the order Proxy
                        // wrote them, destination folder before language.
                        data.enforceInterface(IExtService.Stub.DESCRIPTOR);
                        String pszDstFolder = data.readString();
                        String pszDictLanguage = data.readString();
                        boolean result = this.unZipDictFile(pszDstFolder, pszDictLanguage);
                        reply.writeNoException();
                        // The boolean travels as an int, 1 for true and 0 for false; Proxy treats
                        // any nonzero value as true.
                        reply.writeInt((result ? 1 : 0));
                        return true;
                }
                
                case TRANSACTION_getSupportLang:
                {
                	data.enforceInterface(IExtService.Stub.DESCRIPTOR);
                	String[] result = this.getSupportLang();
                	reply.writeNoException();
                	reply.writeStringArray(result);
                	return true;
                }
                }
                
				// Unknown codes, including system codes other than INTERFACE_TRANSACTION, go to
				// Binder's default handling.
				return super.onTransact(code, data, reply, flags);
        }
        
        private static class Proxy implements IExtService
        {
                private IBinder mRemote;
                
                Proxy (IBinder remote)
                {
                        mRemote = remote;
                }
                
                @Override
                public IBinder asBinder ()
                {
                        return mRemote;
                }
                
                public String getInterfaceDescriptor ()
                {
                        return IExtService.Stub.DESCRIPTOR;
                }
                
                @Override
                public boolean unZipDictFile(String pszDstFolder, String pszDictLanguage)
                                throws RemoteException
                {
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        boolean _result;
                        try {
                                _data.writeInterfaceToken(IExtService.Stub.DESCRIPTOR);
                                _data.writeString(pszDstFolder);
								_data.writeString(pszDictLanguage);
                                // Flags 0 makes this a blocking two-way call; readException
                                // rethrows any exception the server recorded before the result is
                                // read.
                                mRemote.transact(TRANSACTION_unZipDictFile, _data, _reply, 0);
                                _reply.readException();
                                _result = (0 != _reply.readInt());
                        } finally {
                                // Both parcels go back to the pool even when transact or
                                // readException throws.
                                _reply.recycle();
                                _data.recycle();
                        }
                        
                        return _result;
                }
                
                
                @Override
                public String[] getSupportLang() throws RemoteException {
                	Parcel _data = Parcel.obtain();
                	Parcel _reply = Parcel.obtain();
                	String[] _result;
					try {
						_data.writeInterfaceToken(IExtService.Stub.DESCRIPTOR);
						mRemote.transact(TRANSACTION_getSupportLang, _data, _reply, 0);
						_reply.readException();
						// createStringArray reads the array the server wrote with
						// writeStringArray.
						_result = _reply.createStringArray();
					} finally {
						_reply.recycle();
						_data.recycle();
					}
					return _result;
                }

        }
        
        /**
         * Codes start at FIRST_CALL_TRANSACTION and must match between Stub and Proxy; a client
         * built with different values would call the wrong method.
         */
        static final int TRANSACTION_unZipDictFile = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getSupportLang = IBinder.FIRST_CALL_TRANSACTION + 1;
	}
}
