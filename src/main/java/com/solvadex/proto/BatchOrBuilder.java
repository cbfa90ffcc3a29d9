package com.solvadex.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

/**
 * Read view implemented by Batch. Repeated fields give a list, a count and indexed access; the
 * others pair hasX with getX.
 */
public interface BatchOrBuilder extends
		MessageLiteOrBuilder {

	// optional int32 version = 1;
	boolean hasVersion();

	int getVersion();

	// repeated .Session sessions = 2;
	List getSessionsList();

	Session2 getSessions(int index);

	int getSessionsCount();

	// repeated .NamedValue segments = 3;
	List getSegmentsList();

	NamedValue getSegments(int index);

	int getSegmentsCount();

	// optional int32 revision = 4;
	boolean hasRevision();

	int getRevision();

	// optional string label = 5;
	boolean hasLabel();

	String getLabel();

	// optional int32 priority = 6;
	boolean hasPriority();

	int getPriority();

	// optional bytes payload = 7;
	boolean hasPayload();

	ByteString getPayload();

	// optional bytes digest = 8;
	boolean hasDigest();

	ByteString getDigest();
}
