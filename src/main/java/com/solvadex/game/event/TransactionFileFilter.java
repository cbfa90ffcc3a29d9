/*
 * Accepts file names shaped tran_<id>_tran.proto, the pattern TransactionSyncManager uses to save,
 * load and delete records.
 */
package com.solvadex.game.event;

import java.io.File;
import java.io.FilenameFilter;

final class TransactionFileFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name.startsWith("tran_") && name.endsWith("_tran.proto")) {
            return true;
        } else {
            return false;
        }
    }
}
