/*
 * Carries a text message through the event queue and through saving; execute does nothing. It is
 * written and read with the common event fields plus "message".
 */
package com.solvadex.game.event;

import com.solvadex.game.serializers.MyInput;
import com.solvadex.game.serializers.MyOutput;
import com.esotericsoftware.kryo.Kryo;

public class LogMessageEvent extends GameEvent 
{
	public String message;
	
	@Override
	public void execute() 
	{
	}
	
	/**
	 * Unlike the other events, it sets no eventTime or repeat fields here, so they keep their
	 * GameEvent defaults.
	 */
	public LogMessageEvent(String message)
	{
		this.message = message;
	}
	
	/**
	 * readTotType is not checked; fields are read in any order until readFieldName returns null.
	 */
	public LogMessageEvent(Kryo kryo, MyInput input, boolean readTotType)
	{
		while(true)
		{
			 String fieldName = input.readFieldName();
			 if(fieldName == null)
				 break;
			 
			 if(fieldName.equals("eventId"))
			 {
				 eventId = input.readInt();
			 }
			 else
			 if(fieldName.equals("eventTime"))
			 {
				 eventTime = input.readLong();
			 }
			 else
			 if(fieldName.equals("repeatCount"))
			 {
				 repeatCount = input.readLong();
			 }
			 else
			 if(fieldName.equals("repeatTimeout"))
			 {
				 repeatTimeout = input.readLong();
			 }
			 else
			 if(fieldName.equals("message"))
			 {
				 message = input.readString();
			 }
		}
	}
		
	
	@Override
	public void writeTo(Kryo kryo, MyOutput output) 
	{
	   output.writeField("TOT", this.getClass().getName());
	   output.writeField("eventId", eventId);
	   output.writeField("eventTime", eventTime);
	   output.writeField("repeatCount", repeatCount);
	   output.writeField("repeatTimeout", repeatTimeout);
	   output.writeField("message", message);
	}
	
	
	
}
