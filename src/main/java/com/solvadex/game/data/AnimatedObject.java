/*
 * Loads a named, layered object from a binary asset or from a Kryo record and draws it with OpenGL
 * ES, normally with a shadow under it. Layers are kept by name in layers2 and are also sorted into
 * idle and other layer lists, so drawing can pick one by an action's image name or an image name.
 * The timed and scaled draw methods all funnel into drawActionFull or drawImageFull, with a scale
 * of 1 and the shadow on by default. Whether state is 1 is passed as the flag to every layer draw.
 */
package com.solvadex.game.data;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;

import com.solvadex.game.CharacterAction;
import com.solvadex.game.OpenglStatic;
import com.solvadex.game.SurfaceView;
import com.solvadex.game.graphics.Rectangle;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

public class AnimatedObject extends MapObject {
	public float velocity;
	public String name2;
	/**
	 * Maps each layer name from the asset to its Layer; every draw method looks names up here.
	 */
	public Map layers2;

	public Rectangle hitBox;

	private int layerCount2;
    
    protected AnimatedObject(){
		name2=null;
		layers2=new HashMap();
		hitBox=new Rectangle(0f,0f,0f,0f);
	}

	/**
	 * Reads, in this order: id, a UTF name, and a hidden flag where 1 hides and any other value
	 * shows. Then come position, offset and grid size as int pairs, and a layer count with a UTF
	 * name and a layer for each. Last come a rect count and the rects. On an IOException the
	 * object is returned with whatever was read so far.
	 */
	public static AnimatedObject readMapObject(DataInputStream dataStream) {
		AnimatedObject mapObj = new AnimatedObject();
		try {
			mapObj.id = dataStream.readInt();
			mapObj.name = dataStream.readUTF();

			if (dataStream.readInt() == 1) {
                mapObj.visible = false;
            } else {
                mapObj.visible = true;
            }
            
            mapObj.position = new PointF(dataStream.readInt(), dataStream.readInt());
            mapObj.offset = new PointF(dataStream.readInt(), dataStream.readInt());
            mapObj.gridSize = new Point(dataStream.readInt(), dataStream.readInt());

            // A zero grid dimension is raised to 1, so a stored size of 0x3 becomes 1x3.
            if (mapObj.gridSize.x == 0) {
                mapObj.gridSize.x = 1;
            }

            if (mapObj.gridSize.y == 0) {
                mapObj.gridSize.y = 1;
            }

            mapObj.layerCount2 = dataStream.readInt();

            for (int i = 0; i < mapObj.layerCount2; i++) {
				String layerName = dataStream.readUTF();
                Layer l = Layer.readLayer(dataStream);
                mapObj.layers2.put(layerName, l);

                // A layer whose name contains idle, such as walk_idle, goes to idleLayers and any
                // other goes to layers. Both kinds stay reachable by name in layers2.
                if (layerName.contains("idle")) {
                    mapObj.idleLayers.add(l);
                } else {
                    mapObj.layers.add(l);
                }
            }

            mapObj.rectCount = dataStream.readInt();

            for (int i = 0; i < mapObj.rectCount; i++) {
                mapObj.rects.add(Rectangle.read(dataStream));
            }
        } catch (IOException e) {
        	
        }
		return mapObj;
	}

	public static AnimatedObject loadFromAsset(String assetName) {
		AnimatedObject mapObj = null;
		try {
            // Returns null when the asset stream is null or when opening it throws.
            InputStream is = GameState.assets.open2(SurfaceView.appContext, assetName);
            if (is != null) {
            		mapObj = readMapObject(new DataInputStream(is));
            }
        } catch (Exception ex) {
		}
		return mapObj;
	}

	@Override
	public void draw(Context api) {
		
	}

	public void drawAction(Context api, CharacterAction at) {
		
        OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
        // The shadow translation sits inside its own push and pop so it does not move the layer
        // drawn after it. With a 40x20 shadow and offset (5, 8) the shadow moves to x = 5 - 20 -
        // 10 = -25 and y = 10 - 7 - 8 = -5.
        OpenglStatic.getCurrentStack().push();
        
        OpenglStatic.getCurrentStack().translate(this.offset.x - (GameState.unitShadowImage.getWidth() / 2f) - 10f, (GameState.unitShadowImage.getHeight() / 2f) - 7f - this.offset.y, 0);
        GameState.unitShadowImage.draw(api);
        OpenglStatic.getCurrentStack().pop();

		if (at != null) {
			
			// An action whose image name has no layer draws only the shadow.
			if (this.layers2.containsKey(at.actionImageName())) {

				if (at.isInverted()) {
					// For a mirrored action, the shift by twice offset.x is made on the current
					// matrix outside any push, so it is still in place after this call returns.
					OpenglStatic.getCurrentStack().translate(this.offset.x * 2, 0f, 0f);

					((Layer) this.layers2.get(at.actionImageName())).drawMirroredFlagged(api,this.state == 1);
				
				} else {
			
					((Layer) this.layers2.get(at.actionImageName())).drawFlagged(api,this.state == 1);
				
				}
			}
		}
	}

	public void drawActionTimed(Context api, CharacterAction at, long mtime) {
		drawActionFull(api, at, mtime, 1f, true);
	}
	
	public void drawActionScaled(Context api, CharacterAction at, long mtime, float scale) {
		drawActionFull(api, at, mtime, scale, true);
	}
	
	public void drawActionFull(Context api, CharacterAction at, long mtime, float scale, boolean showShadow) {
		if (showShadow) {
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
	        OpenglStatic.getCurrentStack().push();
	        
	        OpenglStatic.getCurrentStack().translate(this.offset.x - (GameState.unitShadowImage.getWidth() / 2f) - 10f, (GameState.unitShadowImage.getHeight() / 2f) - 7f - this.offset.y, 0);
	        GameState.unitShadowImage.draw(api);
	        OpenglStatic.getCurrentStack().pop();
		}

		if (at != null) {
			
			if (this.layers2.containsKey(at.actionImageName())) {

				if (at.isInverted()) {
					OpenglStatic.getCurrentStack().translate(this.offset.x * 2, 0f, 0f);

					((Layer) this.layers2.get(at.actionImageName())).drawMirroredScaled(api,
																	mtime,
																	scale,
																	this.state == 1);
				
				} else {
			
					((Layer) this.layers2.get(at.actionImageName())).drawScaled(api,
																	mtime,
																	scale,
																	this.state == 1);
				
				}
			}
		}
	}

	public void drawImage(Context api, String imageName) {
        
        OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
        OpenglStatic.getCurrentStack().push();
        
        // Gives the same shadow position as drawAction, built as a point: x loses half the shadow
        // width plus 10, and y gains half its height minus 7.
        PointF tempPos = new PointF(this.offset.x, -this.offset.y);
        tempPos.x -= (GameState.unitShadowImage.getWidth() / 2f) + 10f;
        tempPos.y += (GameState.unitShadowImage.getHeight() / 2f) - 7f;

        OpenglStatic.getCurrentStack().translate(tempPos.x, tempPos.y, 0f);
        
        if (this.state == 1) {
            GameState.unitShadowImage.drawShaded(api);
        } else {
            GameState.unitShadowImage.draw(api);
        }
        
        OpenglStatic.getCurrentStack().pop();

        if (imageName != null) {
        	
            if (this.layers2.containsKey(imageName)) {
            	
                ((Layer) this.layers2.get(imageName)).drawFlagged(api, this.state == 1);
            
            }
        }
	}
	
	public void drawImageTimed(Context api, String imageName, long mtime) {
		drawImageScaled(api, imageName, mtime, 1f);
	}
	
	public void drawImageScaled(Context api, String imageName, long mtime, float scale) {
		drawImageFull(api, imageName, mtime, scale, true);
	}
	
	public void drawImageFull(Context api, String imageName, long mtime, float scale, boolean showShadow) {
		if (showShadow) {
		
			OpenglStatic.setMatrixMode(GL10.GL_MODELVIEW);
	        OpenglStatic.getCurrentStack().push();
	        
	        // The integer literals 10 and 7 give the same shift as the float ones in
	        // drawActionFull.
	        OpenglStatic.getCurrentStack().translate(this.offset.x - (GameState.unitShadowImage.getWidth() / 2f) - 10, (GameState.unitShadowImage.getHeight() / 2f) - 7 - this.offset.y, 0);
	        if (this.state == 1) {
	            GameState.unitShadowImage.drawShaded(api);
	        } else {
	            GameState.unitShadowImage.draw(api);
	        }
	        OpenglStatic.getCurrentStack().pop();
		}

		if (imageName != null) {
			if (this.layers2.containsKey(imageName)) {
			
				((Layer) this.layers2.get(imageName)).drawScaled(api, mtime, scale, this.state == 1);
			
			}
		}
	}
	
	/**
	 * Only name and velocity are read, in any order, and velocity defaults to 2.5 when absent. The
	 * object itself comes from IDrawableObjectCollection by name, so all other state is that
	 * object's. A record with no name yields null.
	 */
	public static AnimatedObject readFromKryo(Kryo kryo, MyInput input) {
		AnimatedObject answerObj = null;
		String name = null;
		float velocity = 2.5f;
		for (;;) {
			String field = input.readFieldName();
			if (field == null) {
				break;
			}
			if (field.equals("name")) { name = input.readString(); continue; }
			if (field.equals("velocity")) { velocity = input.readFloat(); continue; }
		}

		if (name != null) {
			answerObj = IDrawableObjectCollection.getAnimatedObject(name);
			answerObj.velocity = velocity;
		}
		return answerObj;
	}
	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		//First write TOT
		output.writeField("TOT", getClass().getName());
		// These two fields are all that readFromKryo restores.
		output.writeField("name", name);
		output.writeField("velocity", velocity);
	}
}
