/*
 * Declares the Room database over five entity tables at schema version 1, without an exported
 * schema file. It hands out one DAO per area through abstract getters. The user DAO is an
 * interface, while the provider and contract-object DAOs are abstract classes. That lets
 * IContractObject add a concrete method that chains two of its own abstract calls inside one
 * transaction.
 */
package ru.sybetra.authmodule.Database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.Transaction;

import java.util.List;

import ru.sybetra.authmodule.Database.dao.StoriesDao;
import ru.sybetra.authmodule.Models.Contact;
import ru.sybetra.authmodule.Models.ContractObject;
import ru.sybetra.authmodule.Models.ProviderModel;
import ru.sybetra.authmodule.Models.UserModel;
import ru.sybetra.authmodule.Models.story.StoryEntity;

/**
 * The accounts database: users, their providers (with contacts) and contract objects, and the
 * viewed stories. The implementation is AppDatabase_Impl.
 */
@Database(entities = {UserModel.class, ProviderModel.class, Contact.class, ContractObject.class, StoryEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // Its implementation runs every call except the LiveData one on the calling thread, so those
    // calls block.
    public abstract IUserDao userDao();

    public abstract IProviderDao providerDao();

    public abstract IContractObject contractObjectDao();

    public abstract StoriesDao storiesDao();

    // insertUser overwrites a clashing row and resetActive clears isActive on every row. The
    // single-user reads return null when nothing matches.
    @Dao
    public interface IUserDao {
        void insertUser(UserModel user);

        void removeUser(String login);

        void resetActive();

        List<UserModel> getAll();

        UserModel getUserByLogin(String login);

        UserModel getActiveUser();

        LiveData<UserModel> getActiveUserLD();
    }

    // This is an abstract class rather than an interface, and its abstract methods are
    // package-private, so only code in this package can call them.
    @Dao
    public static abstract class IProviderDao {
        abstract void insertProvider(ProviderModel provider);

        abstract void insertContacts(List<Contact> contacts);

        abstract void clearAll();

        abstract void clearAllContacts();

        abstract ProviderModel getProvider(int id);

        abstract LiveData<ProviderModel> getProviderLD(int id);

        abstract Contact getDefaultContact();

        abstract List<Contact> getAllContacts();
    }

    @Dao
    public static abstract class IContractObject {
        abstract void insertCObjectList(List<ContractObject> ContractObjects);

        abstract void removeСontract(ContractObject contractObject);

        /**
         * Replaces all stored objects with the given ones.
         */
        @Transaction
        void insertObjects(List<ContractObject> contractObjects) {
            // Clearing first drops any object missing from the new list. For example, stored
            // objects 1, 2 and 3 with a new list of 2 and 4 leave exactly 2 and 4. Under
            // @Transaction, a failing insert also undoes the clear.
            clearAll();
            insertCObjectList(contractObjects);
        }

        /**
         * Deletes by the owner value, whereas removeСontract takes a whole entity.
         */
        abstract void removeCObjectByOwner(String owner);

        abstract void clearAll();

        abstract ContractObject getCObject(int id);

        abstract ContractObject getCObjectByOwner(String owner);

        abstract List<ContractObject> getAllCObjects();

        abstract List<ContractObject> getAllMyCObjects();
    }
}
