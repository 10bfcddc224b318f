package model;

import android.database.Cursor;

import account.Account;

/** Reads the user's account row. */
public final class AccountQueries {
    private AccountQueries() {
    }

    /** The account of the signed-in user, or null when there is none. */
    public static Account current(data.AppSettings db) {
        try (Cursor cursor = db.rawQuery("SELECT ZFORWARDEMAIL FROM ZACCOUNT LIMIT 1", null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Account account = new Account();
            account.forwardEmail = cursor.getString(0);
            return account;
        }
    }
}
