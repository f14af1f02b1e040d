// Stand-in for the push SDK's context provider (SDK not served): a ContentProvider declared in the
// app's manifest, as the SDK's AAR merges it, so the SDK has the app context from the app's start.
package app.core.sdk.context;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.core.sdk.env.Sdk;

public class ContextProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // getContext() is the context the app created this provider with
        Sdk.contextProvider = this;
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
