/*
 * Expansion-file downloader service that gives the downloader library its licensing public key,
 * its salt bytes, and SampleAlarmReceiver as the alarm receiver class.
 */
package com.solvadex.game;

import com.google.android.vending.expansion.downloader.impl.DownloaderService;

public class SampleDownloaderService extends DownloaderService 
{
	private static final String EXPANSION_PUBLIC_KEY = 
			"YOUR_LICENSING_PUBLIC_KEY";

	
	// You should also modify this salt
	private static final byte[] SALT = new byte[]
	{ 
		1, 2, 3, 4, 5, 6,
        7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20
	};

	@Override
	public String getPublicKey() 
	{
		return EXPANSION_PUBLIC_KEY;
	}

	@Override
	public byte[] getSALT() 
	{
		return SALT;
	}

	@Override
	public String getAlarmReceiverClassName() 
	{
		return SampleAlarmReceiver.class.getName();
	}
}
