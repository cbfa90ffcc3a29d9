/*
 * Value object pairing an ItemData with a float amount, built directly, through the factory
 * methods, or from a field-by-field stream. The GameItem factories go through itemData, so the
 * first Resource for a GameItem also creates and registers its ItemData in GameState. The amount
 * is the only mutable part; the item reference is final and shared by the four alias fields.
 */
package com.solvadex.game.data;

import com.solvadex.game.GameItem;
import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

/**
 * An amount of one item. item, goods and id are other names for type.
 * writeTo closes its own fields with writeEndField, so a reader that reads it through JsonCoder
 * inside a writeField must consume one more flag (isHasField) for the writeField's closing true.
 */
public class Resource implements KryoWritable {
	public final ItemData type;
	public final ItemData item;
	public final ItemData goods;
	public final ItemData id;
	private float value;

	public Resource(ItemData type, float value) {
		// All four names point at the same object, so resource.item == resource.type always holds.
		this.type = this.item = this.goods = this.id = type;
		this.value = value;
	}

	public Resource(Kryo kryo, MyInput input, boolean dataFlag) {
		ItemData t = null;
		String fieldName;
		// Reads named fields until readFieldName gives null, in any order; a stream without "type"
		// leaves all four aliases null.
		while ((fieldName = input.readFieldName()) != null) {
			if (fieldName.equals("type")) t = GameState.getItemById(input.readInt());
			else if (fieldName.equals("value")) this.value = input.readFloat();
		}
		this.type = this.item = this.goods = this.id = t;
	}

	public static Resource ofType(ItemData type, float value) {
		return new Resource(type, value);
	}

	public static Resource ofType(GameItem type, float value) {
		return new Resource(itemData(type), value);
	}

	public static Resource ofCurrency(GameItem type, float value) {
		return new Resource(itemData(type), value);
	}

	public static Resource ofItem(ItemData type, float value) {
		return new Resource(type, value);
	}

	public static Resource ofItem(GameItem type, float value) {
		return new Resource(itemData(type), value);
	}

	public static Resource ofId(int id, float value) {
		return new Resource(GameState.getItemById(id), value);
	}

	/** Registers the item's ItemData on first use, as GameState.addCurrencyAmount does. */
	private static ItemData itemData(GameItem type) {
		ItemData data = GameState.getItemByType(type);
		if (data == null) {
			data = new ItemData(type);
			GameState.addItem(data);
		}
		return data;
	}

	public float getValue() {
		return value;
	}

	public float getAmount() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		output.writeField("TOT", this.getClass().getName());
		// The item goes out as its numeric id, which the reading constructor turns back into an
		// ItemData through GameState.getItemById.
		output.writeField("type", this.type.id);
		output.writeField("value", this.value);
		output.writeEndField();
	}
}
