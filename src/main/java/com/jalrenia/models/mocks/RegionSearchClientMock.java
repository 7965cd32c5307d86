/*
 * Search client for tests that, on each startRegionSearch, synchronously fires one fixed callback
 * on every registered search listener, picked by the behaviour code given to the constructor; the
 * search parameters are ignored. Listeners must be added before the search starts to receive
 * anything. Paging listeners are kept and removable, but this class never calls them.
 */
package com.jalrenia.models.mocks;

import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.interfaces.IRegionSearchClient;

import java.util.ArrayList;
import java.util.List;

public class RegionSearchClientMock implements IRegionSearchClient {

	public static final int CALLBACK_PROGRESS     = 0;
	public static final int CALLBACK_RESULTS_RECEIVED     = 1;
	public static final int CALLBACK_ERROR     = 2;
	public static final int CALLBACK_NO_RESULTS     = 3;
	/**
	 * Any code outside 0 to 3, such as this one, reaches the default branch and fires nothing.
	 */
	public static final int DO_NOTHING     = -1;

	private int mExpectedBehaviour;

	private int mProgress = 10;
	private boolean mDone = false;

	private final List<RegionSearchClientListener> mSearchListeners = new ArrayList<RegionSearchClientListener>();
	private final List<RegionSearchClientListener> mPagingListeners = new ArrayList<RegionSearchClientListener>();

	public RegionSearchClientMock(int pExpectedBehaviour) {		
		mExpectedBehaviour = pExpectedBehaviour;
	}

	/**
	 * Only for CALLBACK_PROGRESS, supplying the progress value and done flag passed to onProgress;
	 * any other code throws an Error at once.
	 */
	public RegionSearchClientMock(int pExpectedBehaviour, int pProgress, boolean pDone) {

		if(pExpectedBehaviour != CALLBACK_PROGRESS) {
			throw new Error("Called wrong constructor for given parameters!");
		} 

		mExpectedBehaviour = pExpectedBehaviour;
		mProgress = pProgress;
		mDone = pDone;
	}

	@Override
	public void startRegionSearch(RegionSearchParameter params) {

		switch (mExpectedBehaviour) {

		case CALLBACK_PROGRESS:

			for (RegionSearchClientListener listener : mSearchListeners) {
				listener.onProgress(mProgress, mDone);
			}
			break;

		case CALLBACK_RESULTS_RECEIVED:

			// Each listener receives its own new RegionSearchMock rather than a shared result.
			for (RegionSearchClientListener listener : mSearchListeners) {
				listener.onSuccess(new RegionSearchMock());
			}

			break;

		case CALLBACK_ERROR:

			for (RegionSearchClientListener listener : mSearchListeners) {
				listener.onError("Test: Callback returns error");	
			}

			break;

		case CALLBACK_NO_RESULTS:

			for (RegionSearchClientListener listener : mSearchListeners) {
				listener.noResults();	
			}

			break;

		default:
			break;
		}


	}

	@Override
	public boolean isRunning() {

		// Reports not running, since every callback has finished by the time startRegionSearch
		// returns.
		return false;
	}

	@Override
	public void addSearchListener(RegionSearchClientListener pListener) {
		mSearchListeners.add(pListener);
	}

	@Override
	public void addPagingListener(RegionSearchClientListener pListener) {
		mPagingListeners.add(pListener);
	}

	@Override
	public void removeListener(RegionSearchClientListener pListener) {

		// Removes from both lists, so one call detaches a listener whichever way it was added.
		mSearchListeners.remove(pListener);
		mPagingListeners.remove(pListener);
	}

	@Override
	public int getGeoSearches() {

		return 0;
	}
}
