package ru.sybetra.authmodule.Database;

import java.util.List;

import ru.sybetra.authmodule.Models.ContractObject;

/**
 * Contract objects (addresses) of the active account.
 */
public class ContractObjectsClass {

    private final AppDatabase db;

    public ContractObjectsClass(AppDatabase db) {
        this.db = db;
    }

    public void insertCObjects(List<ContractObject> objects) {
        db.contractObjectDao().insertCObjectList(objects);
    }

    public void clearAllCObjects() {
        db.contractObjectDao().clearAll();
    }

    /**
     * All stored objects; they belong to the active account (a log-out clears them).
     */
    public List<ContractObject> getAllContractsByLogin() {
        return db.contractObjectDao().getAllCObjects();
    }
}
