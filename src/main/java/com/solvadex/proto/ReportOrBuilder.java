/*
 * Read-only view that Report implements: a has method for each singular field that reports
 * presence, a getter for each value, and count, index and list access for the repeated tags field.
 */
package com.solvadex.proto;

import com.google.protobuf.MessageLiteOrBuilder;

import java.util.List;

public interface ReportOrBuilder extends MessageLiteOrBuilder {

	boolean hasStatus();
	Status getStatus();
	boolean hasTimestamp();
	long getTimestamp();
	boolean hasScore();
	float getScore();
	boolean hasRank();
	int getRank();
	List getTagsList();
	int getTagsCount();
	String getTags(int index);
	boolean hasDetail();
	Response4 getDetail();
	boolean hasSummary();
	CacheStatus getSummary();
	boolean hasAttachment();
	Response4 getAttachment();
	boolean hasSignature();
	Sample2 getSignature();
	boolean hasCreatedAt();
	long getCreatedAt();
	boolean hasUpdatedAt();
	long getUpdatedAt();
}
