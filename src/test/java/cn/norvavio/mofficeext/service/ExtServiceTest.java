/*
 * Checks the dictionary service the way a client in another process would use it. Each test starts
 * the service under Robolectric, reaches it through a binder wrapper so calls are marshalled, and
 * unpacks into a fresh temporary folder. The tests cover the listed languages, the text of each
 * unpacked dictionary, overwriting, and refusal of empty or unknown input.
 */
package cn.norvavio.mofficeext.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtServiceTest {

	@Rule
	public TemporaryFolder mTmp = new TemporaryFolder();

	private IExtService mService;
	private String mFolder;

	@Before
	public void bind() {
		final IBinder service = Robolectric.setupService(ExtService.class).onBind(new Intent());
		// another process holds only a binder that hands each call on, so calls go through Proxy and Parcels
		mService = IExtService.Stub.asInterface(new Binder() {
			@Override
			protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
				return service.transact(code, data, reply, flags);
			}
		});
		// The trailing separator lets the tests build paths by plain concatenation, such as
		// mFolder + "es/es_ANY.dic".
		mFolder = mTmp.getRoot().getPath() + File.separator;
	}

	private String dic(String pszLanguage) throws Exception {
		// "es/es_ANY" unpacks into the folder "es": its .dic is folder + "es/es_ANY.dic"
		return new String(Files.readAllBytes(new File(mFolder + pszLanguage + ".dic").toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void getSupportLangListsTheShippedDictionaries() throws Exception {
		assertArrayEquals(new String[] {"es/es_ANY", "ru-ru/ru_RU", "pt-br/pt_BR"}, mService.getSupportLang());
	}

	@Test
	public void unZipDictFileUnpacksEachSupportedLanguage() throws Exception {
		// Indexed alongside getSupportLang, so this order must match the one asserted above.
		String[] lastWords = {"agua", "книга", "água"};
		String[] langs = mService.getSupportLang();
		for (int i = 0; i < langs.length; i++) {
			assertTrue(langs[i], mService.unZipDictFile(mFolder, langs[i]));
			String text = dic(langs[i]);
			// Each shipped dictionary begins with the line "5" and ends with its last word and a
			// newline.
			assertTrue(langs[i], text.startsWith("5\n") && text.endsWith("\n" + lastWords[i] + "\n"));
		}
	}

	@Test
	public void unZipDictFileReplacesAnExistingDictionary() throws Exception {
		new File(mFolder + "es").mkdirs();
		FileOutputStream out = new FileOutputStream(mFolder + "es/es_ANY.dic");
		out.write("1\nviejo\n".getBytes("UTF-8"));
		out.close();
		assertTrue(mService.unZipDictFile(mFolder, "es/es_ANY"));
		// The old one-word content is gone entirely: the file is rewritten, not appended to.
		assertEquals("5\nhola\ncasa\nperro\nlibro\nagua\n", dic("es/es_ANY"));
	}

	@Test
	public void unZipDictFileRefusesAnEmptyFolderOrLanguage() throws Exception {
		// Empty input yields false rather than an exception.
		assertFalse(mService.unZipDictFile("", "es/es_ANY"));
		assertFalse(mService.unZipDictFile(mFolder, ""));
	}

	@Test
	public void unZipDictFileRefusesALanguageWithNoAsset() throws Exception {
		assertFalse(mService.unZipDictFile(mFolder, "de/de_DE"));
		// A refused language must leave no folder behind.
		assertFalse(new File(mFolder + "de").exists());
	}
}
