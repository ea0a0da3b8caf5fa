package com.savegame;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/** Replacement for the save-restoring helper: copies assets/saves/ into the data directory, never over a save. */
public class SavesRestoring {
	public static void DoSmth(Context context) {
		try {
			copy(context.getAssets(), "saves", new File(context.getApplicationInfo().dataDir));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void copy(AssetManager assets, String dir, File to) throws IOException {
		for (String name : assets.list(dir)) {
			String path = dir + "/" + name;
			File file = new File(to, name);
			if (assets.list(path).length > 0) {
				copy(assets, path, file);
			} else if (!file.exists()) {
				file.getParentFile().mkdirs();
				try (InputStream in = assets.open(path)) {
					Files.copy(in, file.toPath());
				}
			}
		}
	}
}
