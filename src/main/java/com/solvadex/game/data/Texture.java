/*
 * Holds one GL texture, an optional second texture loaded from a "transparent/" asset, and the
 * Pictures that draw from it, keyed by name hash. A texture is built from a single image loaded at
 * once, from a picture list, or by readFrom on a stream; the last two leave glTexture at -1 until
 * loadTexture or ensureLoaded uploads it. Bitmap loading goes through decodeBitmap and
 * uploadBitmap, while ensureLoaded uploads ETC1 data through loadEtc1Texture. release queues both
 * ids on GameState.pendingQuests and resets them to -1.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.ETC1Util;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.solvadex.game.SurfaceView;
import com.solvadex.game.graphics.HackBitmapFactory;
import com.solvadex.game.graphics.Picture;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Texture
{
  public String name;
  public String assetName = null;
  /**
   * -1 means not uploaded; loadTexture and ensureLoaded only act in that state.
   */
  public int glTexture = -1;
  /**
   * Id of the texture from "transparent/" plus the name; -1 when that asset is absent, -2 after a
   * bitmap upload. release only queues positive values.
   */
  public int transparentTexture = -1;
  public Point size = new Point();
  
  private boolean fromAssets = false;
  
  /**
   * Keys are Integer hash codes of picture names, so lookups must use name.hashCode().
   */
  public Map pictures = new HashMap();
  
  private Texture() {}
  
  public Texture(String imageName, String assetName, boolean fromAssets)
  {
    this.fromAssets = fromAssets;
    this.name = imageName;
    this.assetName = assetName;
    // Uploads at once through GLES20, so this constructor needs a current GL context on the
    // calling thread.
    this.glTexture = loadTexture(SurfaceView.appContext);
    this.transparentTexture = -2;
    
    Picture p = new Picture();
    p.name = imageName;
    p.offset = new Point(0, 0);
    // One picture spanning the rectangle 0,0 to 1,1, named like the image.
    p.setRect(0.0F, 0.0F, 1.0F, 1.0F);
    p.init();
    p.texture = this;
    this.pictures.put(p.name.hashCode(), p);
  }
  
  public Texture(String name, List pictures) {
    this.name = name;
    for (Picture p : (List<Picture>) pictures) {
      this.pictures.put(p.name.hashCode(), p);
      p.texture = this;
    }
    this.glTexture = -1;
  }
  
  public static Bitmap loadAssetBitmap(Context context, String assetName) throws IOException {
    return HackBitmapFactory.getInstance().decodeStream(context.getAssets().open(assetName));
  }
 
  /**
   * Decodes and uploads only when glTexture is -1; any exception is swallowed, so a failed decode
   * returns -1.
   */
  public int loadTexture(Context context) {
    if (this.glTexture == -1) {
      Bitmap bitmap;
      try {
        // assetName, when set, overrides name as the file to read.
        bitmap = decodeBitmap(context, this.assetName == null ? this.name : this.assetName);
        this.size.x = bitmap.getWidth();
        this.size.y = bitmap.getHeight();
        this.glTexture = uploadBitmap(bitmap);
        // The bitmap is recycled once its pixels have been handed to GL.
        HackBitmapFactory.getInstance().recycle(bitmap);
      } catch (Exception e) {
    	  
      }
    }
    return this.glTexture;
  }
  
  /**
   * Creates a texture and tries up to three times to open tName from GameState.assets and upload
   * it as ETC1; the generated id is returned whether or not an attempt succeeded. It then does the
   * same for "transparent/" plus tName into transparentTexture, or sets that field to -1 when the
   * asset is missing.
   */
  public int loadEtc1Texture(Context context, String tName)
  {

    final int[] textures = new int[1];
	GLES20.glGenTextures(1, textures, 0);
	int textureID = textures[0];

	try {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID);
		// Only level 0 is uploaded, and NEAREST minification does not need mipmaps.
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		int retryCount = 0;
		InputStream inputStream = null;
		while (retryCount < 3) {
			try {
				inputStream = GameState.assets.open2(context, tName);
				ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, inputStream);
				break;
			} catch (Exception e) {
				retryCount++;
			} finally {
				// Each attempt closes the stream it opened, whether the upload worked or threw.
				if (inputStream != null) {
					inputStream.close();
				}
			}
		}
	}
	catch (Exception e)
	{
		e.printStackTrace();
	}
	
	try {
		if (GameState.assets.hasAsset("transparent/" + tName)) {
			// Reuses the textures array; textureID already holds the first id.
			GLES20.glGenTextures(1, textures, 0);
			transparentTexture = textures[0];
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, transparentTexture);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_NEAREST);
			GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			int retryCount = 0;
			InputStream inputStream = null;
			while (retryCount < 3) {
				try {
					inputStream = GameState.assets.open2(context, "transparent/" + tName);
					ETC1Util.loadTexture(GLES20.GL_TEXTURE_2D, 0, 0, GLES20.GL_RGB, GLES20.GL_UNSIGNED_SHORT_5_6_5, inputStream);
					break;
				}
				catch (Exception e) {
					retryCount++;
				}
				finally {
					if (inputStream != null) {
						inputStream.close();
					}
				}
			}
		}
		else {
			transparentTexture = -1;
		}
	}
	catch (Exception e) {
		e.printStackTrace();
	}
	
	
    return textureID;
  }
  
  public int uploadBitmap(Bitmap bitmap) {
    int[] texturing = new int[1];
    GLES20.glGenTextures(1, texturing, 0);
    // loadTexture also assigns the returned id, so both paths end with the same value in
    // glTexture.
    this.glTexture = texturing[0];

    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.glTexture);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
    
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    this.transparentTexture = -2;
    return this.glTexture;
  }
  
  /**
   * Reads name, width, height, a picture count and that many Pictures; an IOException stops
   * reading and returns what was filled so far. GL ids stay -1 for later loading.
   */
  public static Texture readFrom(DataInputStream stream) {
    Texture texture = new Texture();
    try
    {
      texture.name = stream.readUTF();
      texture.size.x = stream.readInt();
      texture.size.y = stream.readInt();
      int picturesCount = stream.readInt();
      for (int i = 0; i < picturesCount; i++) {
        Picture pic = Picture.read(stream);
        pic.texture = texture;
        texture.pictures.put(pic.name.hashCode(), pic);
      }
    }
    catch (IOException localIOException) {}
    return texture;
  }
  
  public void release() {
    // Makes no GL call: ids go to GameState.pendingQuests under that list's lock, and the fields
    // reset to -1 so a later load starts afresh.
    if (this.glTexture > 0) {
      synchronized (GameState.pendingQuests) {
        GameState.pendingQuests.add(Integer.valueOf(this.glTexture));
      }
      this.glTexture = -1;
    }
    if (this.transparentTexture > 0) {
      synchronized (GameState.pendingQuests) {
        GameState.pendingQuests.add(Integer.valueOf(this.transparentTexture));
      }
      this.transparentTexture = -1;
    }
  }
  
  public int ensureLoaded(Context context) {
    if (this.glTexture == -1)
		try {
			// Loads by name, not assetName, through the ETC1 path; anything thrown leaves
			// glTexture at -1.
			glTexture = loadEtc1Texture(context, name);
		} catch (Exception e) {
		}

    return this.glTexture;
  }
  
  public Bitmap decodeBitmap(Context context, String fileName) throws IOException {
    // fromAssets picks the Android AssetManager; otherwise GameState.assets.open2 is used with the
    // application context.
    if (this.fromAssets) {
      return HackBitmapFactory.getInstance().decodeStream(context.getAssets().open(fileName));
    }
    return HackBitmapFactory.getInstance().decodeStream(GameState.assets.open2(SurfaceView.appContext, fileName));
  }
}
