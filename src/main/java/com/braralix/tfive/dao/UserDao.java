/*
 * Keeps users in one SQLite table keyed by userId, each row holding the whole user as JSON plus a
 * login flag. saveOrUpdateUser clears the flag on every other row and sets it on the given user in
 * one transaction, so at most one row is logged in and getLoginUser reads that row. deleteUser
 * only clears the flag. Friends go through the same upsert without touching the flag, and
 * getFriend reads any stored user by id.
 */
package com.braralix.tfive.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.braralix.tfive.model.UserModel;
import com.braralix.tfive.util.JsonUtil;

import java.util.List;

public class UserDao extends SQLiteOpenHelper {
    private static UserDao instance;
    private final Context context;

    private UserDao(Context context) {
        super(context, "user.db", null, 1);
        this.context = context;
    }

    public static synchronized UserDao getInstance(Context context) {
        // Compares identity with the application context, so callers from any activity share one
        // instance; a different application context closes the old helper and builds a new one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) instance.close();
            instance = new UserDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // login defaults to 0, so a row inserted without it is not the logged-in user.
        db.execSQL("CREATE TABLE user (userId INTEGER PRIMARY KEY, json TEXT, login INTEGER DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Updates first and inserts only when no row matched. With login 0 the column is left out of
     * the values, so saving a friend who is already logged in keeps that row's login = 1.
     */
    private void save(SQLiteDatabase db, UserModel user, int login) {
        ContentValues values = new ContentValues();
        values.put("userId", user.getUserId());
        values.put("json", JsonUtil.Object2Json(user));
        if (login == 1) {
            values.put("login", 1);
        }
        if (db.update("user", values, "userId = ?", new String[]{user.getUserId() + ""}) == 0) {
            db.insert("user", null, values);
        }
    }

    public void saveOrUpdateUser(UserModel user) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // Runs in the same transaction as the save, so a failed save also undoes this
            // clearing.
            db.execSQL("UPDATE user SET login = 0 WHERE userId <> ?", new Object[]{user.getUserId()});
            save(db, user, 1);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public UserModel getLoginUser() {
        // Null when nobody is logged in.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM user WHERE login = ?", new String[]{"1"});
        try {
            return cursor.moveToFirst() ? JsonUtil.Json2T(cursor.getString(0), UserModel.class) : null;
        } finally {
            cursor.close();
        }
    }

    public void deleteUser() {
        // Logs out without deleting: the JSON row stays readable through getFriend.
        getWritableDatabase().execSQL("UPDATE user SET login = 0 WHERE login = ?", new Object[]{1});
    }

    /**
     * One transaction for the whole list: an exception part way leaves none of these friends
     * saved.
     */
    public void saveFriends(List<UserModel> friends) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (UserModel friend : friends) {
                save(db, friend, 0);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public UserModel getFriend(long userId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT json FROM user WHERE userId = ?",
                new String[]{userId + ""});
        try {
            return cursor.moveToFirst() ? JsonUtil.Json2T(cursor.getString(0), UserModel.class) : null;
        } finally {
            cursor.close();
        }
    }
}
