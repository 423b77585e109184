/*
 * Stores and reads providers through the provider DAO. To find a user's provider from a login, it
 * first reads that user and then looks up the user's providerId.
 */
package ru.sybetra.authmodule.Database;

import androidx.lifecycle.LiveData;

import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;

/**
 * Providers of the accounts database, with their contacts.
 */
public class ProviderClass {

    private final AppDatabase db;

    public ProviderClass(AppDatabase db) {
        this.db = db;
    }

    public void insertProvider(ProviderModel provider) {
        // Runs in one transaction, so the provider row and its contacts are written together or
        // not at all.
        db.runInTransaction(() -> {
            db.providerDao().insertProvider(provider);
            // A null contact list leaves the stored contacts untouched. An empty list clears them
            // and inserts none.
            if (provider.getContacts() != null) {
                db.providerDao().clearAllContacts();
                db.providerDao().insertContacts(provider.getContacts());
            }
        });
    }

    public ProviderModel getProvider(int id) {
        return db.providerDao().getProvider(id);
    }

    /**
     * The provider of the given user, or null when either is unknown.
     */
    public ProviderModel getProvider(String userLogin) {
        UserModel user = db.userDao().getUserByLogin(userLogin);
        return user == null ? null : getProvider(user.getProviderId());
    }

    public LiveData<ProviderModel> getProviderLD(int id) {
        return db.providerDao().getProviderLD(id);
    }
}
