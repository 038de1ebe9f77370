/*
 * Wraps AsyncTask so subclasses return a boolean from a no-argument doInBackground. Any exception
 * is printed and counts as failure. On completion onFinished runs before onSuccess or onFailed.
 */
package com.quavanor.analysis;

import android.os.AsyncTask;

abstract class BaseAsyncTask extends AsyncTask<Void, Void, Boolean> {

    abstract protected boolean doInBackground() throws Exception;

    abstract protected void onSuccess();

    abstract protected void onFailed();

    protected void onFinished() { }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean result = false;
        try {
            result = doInBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onFinished();
        if (result) {
            onSuccess();
        } else {
            onFailed();
        }
    }
}
