package ru.sybetra.authmodule.Database;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Обертка над LiveData для фильтрации лишних эмитов (see {@link LiveData#observe(LifecycleOwner, Observer)})
 * @param <ResultType> Любой POJO объект
 */
public abstract class DistinctLiveData<ResultType> {

	private final MediatorLiveData<ResultType> result = new MediatorLiveData<>();

	/**
	 * load() is called from this constructor, before subclass field initializers have run, so
	 * load() must not rely on subclass fields.
	 */
	public DistinctLiveData(){
		//noinspection Convert2Diamond
		result.addSource(load(), new Observer<ResultType>() {

			ResultType lastObj;
			boolean initialized = false;
			@Override
			public void onChanged(ResultType newObject) {

				if (!initialized){
					initialized = true;
					lastObj = newObject;
					result.postValue(lastObj);
				}
				else {
					// A null after a non-null value is always forwarded. Otherwise equals decides,
					// and it may get a null second argument, or nulls in both, so overrides must
					// accept null.
					if (newObject == null && lastObj != null || !DistinctLiveData.this.equals(newObject, lastObj)){
						lastObj = newObject;
						result.postValue(lastObj);
					}
				}

			}
		});
	}

	/**
	 * @return LiveData без дубликатов по методу {@link #equals(Object, Object)}
	 */
	public LiveData<ResultType> asLiveData(){
		return result;
	}

	/**
	 * Параметризованное сравнение объектов, аналог {@link Object#equals(Object)}
	 */
	protected boolean equals(ResultType first, ResultType second ){
		// Reference identity by default, so only the same instance arriving again is filtered out.
		return first == second;
	}

	protected abstract LiveData<ResultType> load();

}
