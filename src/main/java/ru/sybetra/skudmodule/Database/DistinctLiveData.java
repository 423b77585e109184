/*
 * Wraps the LiveData returned by load() and republishes only values that differ from the last one
 * seen, using an overridable equals that defaults to reference identity.
 */
package ru.sybetra.SkudModule.Database;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

public abstract class DistinctLiveData<ResultType>{

    private final MediatorLiveData<ResultType> result = new MediatorLiveData<>();

    protected abstract LiveData<ResultType> load();

    /**
     * load() is called from this constructor before subclass field initializers run, so it must
     * not rely on subclass fields.
     */
    public DistinctLiveData() {
        result.addSource(load(), new Observer<ResultType>() {
            boolean initialized = false;
            ResultType lastObj;

            @Override
            public void onChanged(ResultType data) {
                if (!initialized) {
                    // first init
                    initialized = true;
                    lastObj = data;
                    result.postValue(lastObj);
                } else if (data == null && lastObj != null) {
                    //data cleared
                    lastObj = data;
                    result.postValue(lastObj);
                } else if (!DistinctLiveData.this.equals(data, lastObj)) {
                    // data changed
                    lastObj = data;
                    result.postValue(lastObj);
                }
                // else data still the same
            }
        });
    }

    public LiveData<ResultType> asLiveData() {
        return result;
    }

    /**
     * Compares by identity by default, so a new list with equal contents still counts as a change;
     * override it to compare contents.
     */
    protected boolean equals(ResultType remoteObj, ResultType localObj) {
        return remoteObj == localObj;
    }
}
