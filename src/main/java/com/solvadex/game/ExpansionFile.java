/*
 * Holds the expected identity of one expansion file in final package-private fields that the
 * constructor sets once and that callers read directly, with no getters.
 */
package com.solvadex.game;

/**
 * One APK expansion file: main or patch, its version, its size in bytes, the CRC32 of its
 * content (as a signed int) and how its archive is checked.
 */
class ExpansionFile {
	final boolean isMain;
	final int fileVersion;
	final long fileSize;
	final int checksum;
	final ArchiveType archiveType;

	ExpansionFile(boolean isMain, int fileVersion, long fileSize, int checksum, ArchiveType archiveType) {
		this.isMain = isMain;
		this.fileVersion = fileVersion;
		this.fileSize = fileSize;
		this.checksum = checksum;
		this.archiveType = archiveType;
	}
}
