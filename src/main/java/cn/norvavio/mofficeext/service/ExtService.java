/*
 * Bound service whose single binder extracts one language's dictionary through
 * Unzip.unZipMergeFile and reports the language entries it offers, each shaped "folder/name".
 */
package cn.norvavio.mofficeext.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import cn.norvavio.mofficeext.util.Unzip;

import java.io.File;
import java.io.IOException;

public class ExtService extends Service {

	private static final String DICT = "dict";

	private final IExtService.Stub mBinder = new IExtService.Stub() {

		@Override
		public boolean unZipDictFile(String pszDstFolder, String pszDictLanguage)
				throws RemoteException {
			boolean rst = false;
			try {
				if (pszDstFolder != null && pszDstFolder.length() != 0 && pszDictLanguage != null && pszDictLanguage.length() != 0)
				{
					// For "ru-ru/ru_RU" the source is dict/ru-ru/ru_RU and the destination is
					// pszDstFolder + "ru-ru"; no separator is inserted, so pszDstFolder must end
					// with one.
					Unzip.unZipMergeFile(ExtService.this.getApplicationContext(), DICT + File.separator + pszDictLanguage, pszDstFolder + getDictLanguageFolder(pszDictLanguage));
					rst = true;
				}
			} catch (IOException e1) {
				rst = false;
			} 
			return rst; 
		}

		// Folder part of the language entry, i.e. everything before the first "/"
		private String getDictLanguageFolder(String dictLanguage){
			// An entry without "/" makes indexOf return -1, so substring throws, and the
			// IOException handler does not catch that.
			return dictLanguage.substring(0, dictLanguage.indexOf("/"));
		}

		@Override
		public String[] getSupportLang() throws RemoteException {
			return new String[] {"es/es_ANY", "ru-ru/ru_RU", "pt-br/pt_BR"};
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

}
