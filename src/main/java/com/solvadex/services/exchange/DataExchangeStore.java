/*
 * Holds the saved data-exchange configuration and the timing schedules of each exchange channel
 * for the application. getInstance builds one store per application context: it restores the saved
 * configuration through the ProtoStore base, sets the builder's address and token from the default
 * locale, and then loads the schedules. Schedules live in a static map and are saved as a Base64
 * string of Java-serialized objects in the same private SharedPreferences file; a missing,
 * unreadable or stale set is replaced by six new schedules. commitStore saves both the
 * configuration, with its version raised by one, and the schedules.
 */
package com.solvadex.services.exchange;

import android.content.Context;
import android.content.SharedPreferences;

import com.solvadex.services.ProtoStore;
import com.solvadex.services.billing.util.Base64Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class DataExchangeStore extends ProtoStore {
	/**
	 * Shared by every instance, keyed by each schedule's key, and loaded or rebuilt whenever a new
	 * instance is created.
	 */
	protected static volatile HashMap schedules = new HashMap();
	private static Context appContext = null; 
	private DataExchangeStore() {};
	private static DataExchangeStore instance = null;
	private static final String TAG = "StatEvent";

	/**
	 * Returns null for a null context. One store per application: its context is kept, and
	 * commitStore uses it later.
	 */
	public static DataExchangeStore getInstance(Context context){
		if (context == null){
			return null;
		} else {
			// Application contexts are compared by identity, so any context of the same
			// application reuses the instance, while a different one replaces it.
			if (instance != null && appContext == context.getApplicationContext()){
				return instance;
			} else {
				appContext = context.getApplicationContext();
				instance = new DataExchangeStore();
				// Restore has to run before the builder is changed and before initSchedules, which
				// reads the schedule periods from the builder.
				instance.restore(context);
				((ExchangeConfigBuilder)instance.builder).setAddress(Locale.getDefault().getLanguage());
				((ExchangeConfigBuilder)instance.builder).setToken(Locale.getDefault().getCountry());

				instance.initSchedules(context);
				
				return instance;
			}
		}
	}
	
	/**
	 * Expects an int count followed by that many serialized schedules; the map is cleared first,
	 * so a failure midway leaves it partly filled, and any exception, such as bad Base64 or a
	 * class that cannot be read, returns false.
	 */
	private boolean loadSchedules(String base64Value){
		boolean result = false;
		try {
			schedules.clear();
			ByteArrayInputStream bais = new ByteArrayInputStream(Base64Codec.decode(base64Value));
			ObjectInputStream ois = new ObjectInputStream(bais);
			int l = ois.readInt();
			for (int i = 0; i < l; i++){
				ExchangeSchedule el = (ExchangeSchedule) ois.readObject();
				if (el != null){
					schedules.put(el.key, el);
				}
			}//for
			if (ois != null){
				ois.close();
			}
			if (bais != null){
				bais.close();
			}
			result = true;
		} catch (Exception e){
			//do nothing
		}
		return result;
	}

	
	public static void commitStore(){
		if (instance != null){
		    // Does nothing until getInstance has created a store; each commit raises the stored
		    // version by one.
		    instance.store(appContext, instance.version + 1);
			instance.saveSchedules(appContext);
		}
	}

	private void initSchedules(Context context){
		boolean regenerate = true;
		SharedPreferences prefs =
                context.getSharedPreferences(context.getApplicationContext().getPackageName() + ".ProtoStore",
                                             Context.MODE_PRIVATE);
		String v = prefs.getString("DataExchangeShedules", "");
		// A missing entry gives the empty default, so a first run skips loading and builds new
		// schedules.
		if (v.length() != 0){
			regenerate = !loadSchedules(v);
			if (!regenerate){
				// any stale schedule forces all schedules to be rebuilt
				for (Iterator ii = schedules.values().iterator(); ii.hasNext(); ){
					ExchangeSchedule shd = (ExchangeSchedule)ii.next();
					if (!shd.isFresh()){
						regenerate = true;
					}
				}//for
			}
		}
		if (regenerate){
			schedules.clear();
			// A count of -1 only moves further from zero as each run subtracts one, so these
			// schedules do not end by count; the heartbeat allows one retry, the others five, and
			// each period comes from a builder getter.
			schedules.put("main", new ExchangeSchedule(-1, 5, ((ExchangeConfigBuilder) builder).getTimeout(), "main"));
			schedules.put("notifications", new ExchangeSchedule(-1, 5, ((ExchangeConfigBuilder) builder).getPollInterval(), "notifications"));
			schedules.put("priceList", new ExchangeSchedule(-1, 5, ((ExchangeConfigBuilder) builder).getRetryInterval(), "priceList"));
			schedules.put("constants", new ExchangeSchedule(-1, 5, ((ExchangeConfigBuilder) builder).getSyncInterval(), "constants"));
			schedules.put("statistic", new ExchangeSchedule(-1, 5, ((ExchangeConfigBuilder) builder).getHeartbeatInterval(), "statistic"));
			schedules.put("heartbeat", new ExchangeSchedule(-1, 1, ((ExchangeConfigBuilder) builder).getCacheDuration(), "heartbeat"));
		}
	}

	/**
	 * Returns null on any exception instead of throwing.
	 */
	private  String serializeSchedules(){
		String result = null;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeInt(schedules.size());
			for (Iterator ii = schedules.values().iterator(); ii.hasNext(); ){
				ExchangeSchedule el = (ExchangeSchedule)ii.next();
				oos.writeObject(el);
			}
			// Closing the object stream flushes its buffered bytes into baos, so toByteArray has
			// to come after the close.
			if (oos != null){
				oos.close();
			}
			if (baos != null){
				baos.close();
			}
			result = Base64Codec.encode(baos.toByteArray());
		} catch (Exception e){
			
		}
		return result;
	}
	
	private void saveSchedules(Context context){
		String sv = serializeSchedules();
		boolean changed = false;
		SharedPreferences prefs =
            context.getSharedPreferences(
                    context.getApplicationContext().getPackageName() + ".ProtoStore",
                    Context.MODE_PRIVATE);
		SharedPreferences.Editor editor =  prefs.edit();
		if (sv != null){
			editor.putString("DataExchangeShedules", sv);
			changed = true;
		} else {
			// When serialization fails the old value is removed, so the next start rebuilds the
			// schedules instead of loading outdated ones.
			if (prefs.contains("DataExchangeShedules")){
				editor.remove("DataExchangeShedules");
				changed = true;
			}
		}
		if (changed){
			// commit writes synchronously and is skipped when nothing changed.
			editor.commit();
		}
	}

	/**
	 * These overrides let the ProtoStore base create builders and read and write their version
	 * without knowing the ExchangeConfigBuilder type.
	 */
	@Override
	public int getVersion(Object aBuilder) {
		return readVersion((ExchangeConfigBuilder) aBuilder);
	}

	@Override
	public void setVersion(Object aBuilder, int version) {
		writeVersion((ExchangeConfigBuilder) aBuilder,version);
	}

	@Override
	public Object getNewBuilder() {
		return createBuilder();
	}

	@Override
	public String myKey() {
		return "data_exchange_vars";
	}


	public ExchangeConfigBuilder createBuilder(){
		return ExchangeConfig.newBuilder();
	}
	
	public int readVersion(ExchangeConfigBuilder ecb){
		return ecb.getVersion();
	}
	
	public void writeVersion(ExchangeConfigBuilder ecb, int version){
		ecb.setVersion(version);
	}
}
