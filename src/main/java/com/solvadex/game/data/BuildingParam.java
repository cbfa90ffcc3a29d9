/*
 * Holds a building's state and charge counters and serializes them as four name-tagged ints. The
 * Kryo constructor reads fields by name until readFieldName returns null, so their order does not
 * matter and any field absent from the stream stays 0. writeTo writes the class name under TOT
 * first, then the four counters under the same names the constructor checks.
 */
package com.solvadex.game.data;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class BuildingParam implements KryoWritable {
	public int state;
	public int chargesCount;
	public int maxChargesCount;
	public int harvestedChargesCount;

	public BuildingParam() {
		this.state = 0;
		this.chargesCount = 0;
		this.maxChargesCount = 0;
		this.harvestedChargesCount = 0;
	}
	
	/**
	 * With dataFlag false the instance keeps all counters at 0.
	 */
	public BuildingParam(
			final Kryo kryo,
			final MyInput input,
			boolean dataFlag
			) {
		if (dataFlag) {
		    for (;;) {
		        final String fieldName = input.readFieldName();
		        if (fieldName == null) break;
		        
		        if (fieldName.equals("state")) {
		        	this.state = input.readInt();
		        	continue;
		        }
		        if (fieldName.equals("chargesCount")) {
		        	this.chargesCount = input.readInt();
		        	continue;
		        }
		        if (fieldName.equals("maxChargesCount")) {
		        	this.maxChargesCount = input.readInt();
		        	continue;
		        }
		        if (fieldName.equals("harvestedChargesCount")) {
		        	this.harvestedChargesCount = input.readInt();
		        	continue;
		        }
		    }
		}
	}
	
    @Override
    public void writeTo(Kryo kryo, MyOutput output) {
        output.writeField("TOT", this.getClass().getName());
        output.writeField("state", this.state);
        output.writeField("chargesCount", this.chargesCount);
        output.writeField("maxChargesCount", this.maxChargesCount);
        output.writeField("harvestedChargesCount", this.harvestedChargesCount);
    } 	
}
