package ru.sybetra.authmodule.Database;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import ru.sybetra.authmodule.Callback;
import ru.sybetra.authmodule.Models.UserModel;

/**
 * Users of the accounts database. Every account that logged in stays stored (inactive after a
 * log-out) until it is removed; the active one is the app's user.
 */
public class UserClass {

    private final AppDatabase db;

    public UserClass(AppDatabase db) {
        this.db = db;
    }

    public void insertUser(UserModel user) {
        db.userDao().insertUser(user);
    }

    /**
     * Makes the given user the only active one.
     */
    public void insertUserWithReset(UserModel user) {
        db.runInTransaction(() -> {
            db.userDao().resetActive();
            db.userDao().insertUser(user);
        });
    }

    public UserModel getUserByLogin(String login) {
        return db.userDao().getUserByLogin(login);
    }

    public UserModel getActiveUser() {
        return db.userDao().getActiveUser();
    }

    public LiveData<UserModel> getActiveUserLD() {
        return db.userDao().getActiveUserLD();
    }

    public String getTokenAccessForUser(String login) {
        UserModel user = getUserByLogin(login);
        return user == null ? null : user.getTokenAccess();
    }

    public List<UserModel> getAllUsers() {
        return db.userDao().getAll();
    }

    /**
     * The stored accounts a user can log in again with: those not active now.
     */
    public List<UserModel> getStoredAccounts() {
        List<UserModel> stored = new ArrayList<>();
        for (UserModel user : db.userDao().getAll()) {
            if (!user.isActive()) stored.add(user);
        }
        return stored;
    }

    public void removeStoredAccount(String login) {
        UserModel user = getUserByLogin(login);
        if (user != null && !user.isActive())
            db.userDao().removeUser(login);
    }

    public void removeStoredAccount(String login, Callback.CallbackU callback) {
        try {
            removeStoredAccount(login);
        } catch (Exception e) {
            if (callback != null) callback.OnFail(701, e.getMessage());
            return;
        }
        if (callback != null) callback.OnSuccess();
    }

    public void removeUser(String login) {
        db.userDao().removeUser(login);
    }
}
