/*
 * Caches paths between two grid points and computes them in a deferred step. findPath records the
 * request time and returns a stored path, reversed when the caller's from point is the request's
 * end; on a miss it queues the request and returns null. computePendingPaths then runs
 * IsometricHelper.findPathNoBounds for each queued request and stores the result, so a later
 * findPath with the same points gets the path. All maps are static and shared by every instance;
 * requestTimes is also read by TimestampComparator.
 */
package com.solvadex.game.data;

import android.graphics.Point;

import com.solvadex.game.IsometricHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class PathCache {
	private static volatile PathCache instance;
	private static ConcurrentHashMap pathsByStart = new ConcurrentHashMap();
	private static ConcurrentHashMap cachedPaths = new ConcurrentHashMap();
	static ConcurrentHashMap requestTimes = new ConcurrentHashMap();
	private static ConcurrentHashMap pendingRequests = new ConcurrentHashMap();

	private final static int maxEntries = 100;

	private PathCache() {
	}

	public static PathCache getInstance() {
		if (instance == null) {
			instance = new PathCache();
		}
		return instance; // not thread safe!
	}

	private List getCachedPath(PathRequest request) {
		List path = null;
		if (cachedPaths.containsKey(request)) {
			path = (List) cachedPaths.get(request);
		}
		return path;
	}
	private List reversePath(List path) {
		ArrayList newPath = new ArrayList();
		// Copies in reverse order, leaving the cached list unchanged.
		for(int i = path.size() - 1; i >= 0; i--) {
			newPath.add(path.get(i));
		}
		return newPath;
	}

	private boolean registerPending(PathRequest request) {
		boolean newRequest = true;
		if (cachedPaths.containsKey(request)) {
			newRequest = false;
		} else {
			pendingRequests.put(request, System.currentTimeMillis());
		}
		return newRequest;
	}

	private void evict(PathRequest request) {
		// A request still queued for computation is never evicted.
		if (cachedPaths.containsKey(request) && ! pendingRequests.containsKey(request)) {
			cachedPaths.remove(request);
			pathsByStart.remove(request.start);
			requestTimes.remove(request);
		}

		return;
	}

	public List findPath(Point from, Point to) {
		List path = null;

		PathRequest request = new PathRequest(this, from, to);
		requestTimes.put(request, System.currentTimeMillis()); // put or update						

		// check immediately
		path = getCachedPath(request);
		if (path != null) {
			// Requests are keyed with start and end normalized by PathRequest, so for from (3,3)
			// to (1,1) the key's start is (1,1) and the cached path is reversed before returning.
			if (from.equals(request.start)) {
			} else {
				path = reversePath(path);
			}
		} else {
			// register new request and exit
			if (registerPending(request)) {
				path = null;
			} else {
				// don't be so eager. check again...
				path = getCachedPath(request);
				if (path != null) {
					if (from.equals(request.start)) {
					} else {
						path = reversePath(path);
					}
				} else {
					path = null;
				}
			}
		}

		return path;
	}

	public void computePendingPaths() {
		List path = null;
		PathRequest request = null;

		if (! pendingRequests.isEmpty()) {
			Iterator iter = pendingRequests.keySet().iterator();

			while (iter.hasNext()) {
				request = (PathRequest) iter.next();
				path = IsometricHelper.findPathNoBounds(request.start, request.end);
				cachedPaths.put(request, path);
				pathsByStart.put(request.start, request);
				pendingRequests.remove(request);
			}
		}
	}
}
