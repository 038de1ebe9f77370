/*
 * Opens the SQLite file allinpay_trade.db through OrmLite and creates the three tables on first
 * open. It keeps one offline qPBOC flow counter, alongside DAO accessors for the transfer and
 * repayment records. The counter is read from the row with id 1 and rewritten through
 * createOrUpdate, so every change reads the current value first.
 */
package com.norvedex.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.norvedex.core.model.CreditCardPaymentsResult;
import com.norvedex.core.model.QpbocTradeCount;
import com.norvedex.core.model.SuperTransferResult;

import java.sql.SQLException;

/**
 * The trade engine's local database: the count of offline qPBOC flows not yet uploaded, and the
 * last transfer and credit card repayment records.
 */
public class OrmliteDBHelper extends OrmLiteSqliteOpenHelper {
    private static final String DB_NAME = "allinpay_trade.db";

    public OrmliteDBHelper(Context context) {
        // This is schema version 1; a higher number here makes the framework call onUpgrade.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, QpbocTradeCount.class);
            TableUtils.createTableIfNotExists(connectionSource, CreditCardPaymentsResult.class);
            TableUtils.createTableIfNotExists(connectionSource, SuperTransferResult.class);
        } catch (SQLException e) {
            // A failure to create a table becomes an unchecked exception, so the open fails
            // instead of leaving tables missing.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    private Dao<QpbocTradeCount, Integer> countDao() throws SQLException {
        return getDao(QpbocTradeCount.class);
    }

    public int getQpbocTradeCount() throws SQLException {
        QpbocTradeCount row = countDao().queryForId(1);
        // A missing row counts as zero pending flows.
        return row == null ? 0 : row.getCount();
    }

    /** One more flow to upload (add) or one fewer (never below zero). */
    public void addOrCutOneQqbpocFlow(boolean add) throws SQLException {
        QpbocTradeCount row = new QpbocTradeCount();
        // Reads, adjusts and writes in three steps: at 3 an add gives 4, and at 0 a cut stays at 0
        // because of max.
        row.setCount(Math.max(0, getQpbocTradeCount() + (add ? 1 : -1)));
        countDao().createOrUpdate(row);
    }

    /** Stores the reader's own count when it differs; true when it was stored. */
    public boolean verifyQpbocFlowCount(QpbocTradeCount model) throws SQLException {
        // Comparing with the stored count first means an unchanged count costs no write. When the
        // counts differ, the given model replaces the stored row as it is.
        if (getQpbocTradeCount() == model.getCount()) {
            return false;
        }
        countDao().createOrUpdate(model);
        return true;
    }

    public Dao<CreditCardPaymentsResult, Integer> getCreditCardPaymentsResultDao() throws SQLException {
        return getDao(CreditCardPaymentsResult.class);
    }

    public Dao<SuperTransferResult, Integer> getSuperTransferResultDao() throws SQLException {
        return getDao(SuperTransferResult.class);
    }
}
