package com.solvadex.game.graphics;

import android.graphics.PointF;

import com.solvadex.game.TexturesCollection;
import com.solvadex.game.data.JsonCoder;
import com.solvadex.game.data.KryoWritable;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class ImageParted extends Image implements KryoWritable {
	/**
	 * Top-left of the picture rect in texture coordinates. Set only by the string constructors, so
	 * it is null after the Kryo constructor.
	 */
	public PointF origin;

	public ImageParted(Kryo kryo, MyInput i, boolean readTypeName) {
		while (true) {
			final String name = i.readFieldName();
			if (name == null) {
				break;
			} else if (name.equals("pictureName")) {
				picture = TexturesCollection.getPicture(i.readString());
			} else if (name.equals("size")) {
				if (JsonCoder.readValue(kryo, i)) {
					PointF size = (PointF) JsonCoder.getValue();
					setSize(size.x, size.y);

				}
			} else if (name.equals("hideAlphaOffset")) {
				setHideAlphaOffset(i.readBoolean());

			} else if (name.equals("grayFlag")) {
				setGrayFlag(i.readBoolean());
			}
		}
	}

	public ImageParted(String picname) {
		this(picname, null, false);
	}

	public ImageParted(String picname, PointF size, boolean hideAlphaOffset) {
		try {
			setHideAlphaOffset(hideAlphaOffset);
			picture = TexturesCollection.getPicture(picname);
			origin = new PointF(picture.getLeft(), picture.getTop());
			if (size == null) {
				float w = picture.getWidth() * picture.texture.size.x;
				float h = picture.getHeight() * picture.texture.size.y;
				setSize(w, h);
			} else {
				setSize(size.x, size.y);
			}
		} catch (NullPointerException nex) {
			nex.printStackTrace();
		}
	}

	/**
	 * Edges are in pixels; divided by the texture size they become texture coordinates measured
	 * from origin. Example: texture 512 wide, origin.x 0.25, left 64 gives 0.25 + 64/512 = 0.375.
	 * right and bottom are the part's width and height, as UIProgress passes them (a bar that
	 * fills from the right gives left size - p and width p), so left and top are not subtracted;
	 * the picture offset is.
	 */
	public void setPart(float left, float top, float right, float bottom) {
		if (picture != null) {
			float w = right - picture.offset.x;
			float h = bottom - picture.offset.y;
			picture.setRect(origin.x + left / picture.texture.size.x,
					origin.y + top / picture.texture.size.y,
					(w) / picture.texture.size.x,
					(h) / picture.texture.size.y
			);
			setSize(w, h);
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput o) {
		o.writeField("TOT", getClass().getName());
		o.writeField("pictureName", picture.name);
		o.writeField("size", getSize(), kryo);

		o.writeField("hideAlphaOffset", isHideAlphaOffset());
		o.writeField("grayFlag", isGrayFlag());
	}
}
