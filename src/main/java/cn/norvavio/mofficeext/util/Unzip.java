/*
 * Copies a zip archive from the app's assets into a folder on disk. Before unpacking, it rebuilds
 * the archive from every asset in the same asset folder whose name starts with the given name,
 * read back to back in sorted order.
 */
package cn.norvavio.mofficeext.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Arrays;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzip {

	// Unpacks the zip asset pszAssetName, stored whole or split into parts named
	// after it (name.zip.001, name.zip.002, ...), joined in name order, into pszDstFolder.
	public static void unZipMergeFile(Context context, String pszAssetName, String pszDstFolder)
			throws IOException {
		AssetManager assets = context.getAssets();
		int slash = pszAssetName.lastIndexOf('/');
		String folder = pszAssetName.substring(0, slash + 1);
		String name = pszAssetName.substring(slash + 1);
		// With no slash, slash is -1, so folder is "" and the asset root is listed; for
		// "es/es_ANY", slash is 2, folder is "es/" and "es" is listed.
		String[] files = assets.list(pszAssetName.substring(0, Math.max(slash, 0)));
		Arrays.sort(files);
		Vector<InputStream> parts = new Vector<InputStream>();
		for (String file : files) {
			if (file.startsWith(name))
				parts.add(assets.open(folder + file));
		}
		if (parts.isEmpty())
			throw new FileNotFoundException(pszAssetName);

		// SequenceInputStream reads each part after the previous one ends, so ZipInputStream sees
		// one continuous archive.
		ZipInputStream zip = new ZipInputStream(new SequenceInputStream(parts.elements()));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zip.getNextEntry()) != null) {
				File file = new File(pszDstFolder, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				// Opening truncates any existing file, so an older copy at the same path is
				// replaced.
				FileOutputStream out = new FileOutputStream(file);
				try {
					int len;
					while ((len = zip.read(buffer)) > 0)
						out.write(buffer, 0, len);
				} finally {
					out.close();
				}
			}
		} finally {
			zip.close();
		}
	}
}
