/*
 * Keeps two process-wide registries, textures and the pictures inside them, each keyed by the hash
 * code of a name. Lookups hash the requested name the same way. loadTextures reads a count
 * followed by that many textures from an asset stream and registers each texture's pictures as it
 * goes. clear releases every texture before emptying both maps.
 */
package com.solvadex.game;

import android.content.Context;

import com.solvadex.game.data.GameState;
import com.solvadex.game.data.Texture;
import com.solvadex.game.graphics.Picture;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TexturesCollection {
	
	private static Map textures = new HashMap();
	private static Map pictures = new HashMap();
	
	public static Texture getTexture(String name) {
		return (Texture)textures.get(name.hashCode());
	}
	
	public static void clear() {
		// Release runs first, while the textures are still reachable through the map.
		releaseTextures();
		textures.clear();
		pictures.clear();
	}
	
	public static void loadTextures(Context context, String name) {
		// A file that cannot be opened or read whole fails the load: the caller ends the game, as
		// it does for the expansion file.
		try {
			InputStream inputStream = GameState.assets.open2(context, name);
			DataInputStream dis = new DataInputStream(inputStream);
			// The count is a big-endian int, as DataInputStream reads it. Textures read before a
			// failure stay registered.
			int textureCount = dis.readInt();
			for (int i = 0 ; i < textureCount ; i++) {
				Texture texture = Texture.readFrom(dis);
				textures.put(texture.name.hashCode(), texture);
				addTexturePictures(texture);
			}
		}
		catch (Exception exc) {
			throw new RuntimeException(name, exc);
		}
	}
	
	public static void addTexture(Texture texture) {
		textures.put(texture.name.hashCode(), texture);
	}
	
	public static void addPicture(Picture picture) {
		pictures.put(picture.name.hashCode(), picture);
	}
	
	public static Picture getPicture(String name) {
		return (Picture)pictures.get(name.hashCode());
	}
	
	public static void releaseTextures() {
		// Releasing leaves every entry in the map; only clear removes them.
		if (textures.size() > 0) {
			Iterator iterator=textures.entrySet().iterator();
			while(iterator.hasNext()) {
				Map.Entry pair = (Map.Entry)iterator.next();
				Texture texture = (Texture)pair.getValue();
				texture.release();
			}
		}
	}
	
	private static void addTexturePictures(Texture texture) {
		Iterator iterator=texture.pictures.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry pair = (Map.Entry)iterator.next();
			pictures.put(pair.getKey(), pair.getValue());
		}
	}
	public static Collection getAllTextures() {
		// Returns the map's live values view, so later loads or clears show through it.
		return textures.values();
	}
}
