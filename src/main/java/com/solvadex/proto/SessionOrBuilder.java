package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view implemented by Session2. Singular fields pair hasX with getX; repeated fields expose a
 * count and indexed access instead of presence.
 */
public interface SessionOrBuilder extends
		MessageLiteOrBuilder {

	// required .EventType status = 1;
	boolean hasStatus();

	EventType getStatus();

	// required int64 timestamp = 2;
	boolean hasTimestamp();

	long getTimestamp();

	// optional string name = 3;
	boolean hasName();

	String getName();

	// repeated .NamedValue segments = 4;
	List getSegmentList();

	NamedValue getSegment(int index);

	int getSegmentCount();

	// optional .LimitPolicy limit = 5;
	boolean hasLimit();

	LimitPolicy getLimit();

	// optional .RecordState state = 6;
	boolean hasState();

	RecordState getState();

	// optional int64 size = 7;
	boolean hasSize();

	long getSize();

	// optional .Policy config = 8;
	boolean hasConfig();

	Policy getConfig();

	// optional .Scenario options = 9;
	boolean hasOptions();

	Scenario getOptions();

	// optional .ItemList metadata = 20;
	boolean hasMetadata();

	ItemList getMetadata();

	// repeated .Sample details = 30;
	List getDetailList();

	Sample2 getDetail(int index);

	int getDetailCount();
}
