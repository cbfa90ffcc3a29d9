/*
 * Saved state of one searching building: the BuildingParam counters plus a finished flag and a map
 * of item amounts. The stream constructor lets the parent set up with dataFlag false, then reads
 * every field itself, the parent's counters included. writeTo writes the parent's fields first,
 * then its own flag, then the amounts as a nested block closed by writeEndField.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

import java.util.HashMap;
import java.util.Map;

/**
 * Params of a searching building: the largest amount of each item its searches can drop (keyed by
 * ItemData, saved by item id) and whether its search has finished.
 */
public class SearchingObjectParam extends BuildingParam {
	public HashMap<ItemData, Float> resourceAmounts = new HashMap<ItemData, Float>();
	public boolean searchingFinished = false;

	public SearchingObjectParam() {
	}

	public SearchingObjectParam(final Kryo kryo, final MyInput input, boolean dataFlag) {
		super(kryo, input, false);
		// With dataFlag false nothing is read here, leaving an empty amount map and
		// searchingFinished false.
		if (dataFlag) {
			String fieldName;
			while ((fieldName = input.readFieldName()) != null) {
				if (fieldName.equals("state")) this.state = input.readInt();
				else if (fieldName.equals("chargesCount")) this.chargesCount = input.readInt();
				else if (fieldName.equals("maxChargesCount")) this.maxChargesCount = input.readInt();
				else if (fieldName.equals("harvestedChargesCount")) this.harvestedChargesCount = input.readInt();
				else if (fieldName.equals("searchingFinished")) this.searchingFinished = input.readBoolean();
				else if (fieldName.equals("resourceAmounts")) {
					String id;
					// The nested block ends when readFieldName returns null; each name is an item
					// id as text, so "12" maps GameState.getItemById(12) to the float that
					// follows.
					while ((id = input.readFieldName()) != null) {
						resourceAmounts.put(GameState.getItemById(Integer.parseInt(id)), input.readFloat());
					}
				}
			}
		}
	}

	@Override
	public void writeTo(Kryo kryo, MyOutput output) {
		super.writeTo(kryo, output);
		output.writeField("searchingFinished", this.searchingFinished);
		output.writeStartField("resourceAmounts");
		for (Map.Entry<ItemData, Float> entry : resourceAmounts.entrySet()) {
			// Keys go out as decimal id text so the reader above can Integer.parseInt them back.
			output.writeField(Integer.toString(entry.getKey().id), entry.getValue().floatValue());
		}
		output.writeEndField();
	}
}
