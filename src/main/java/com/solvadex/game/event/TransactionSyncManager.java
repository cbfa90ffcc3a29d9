/*
 * Stores purchase records as protobuf files named tran_<name>_tran.proto in the app files
 * directory and later reconciles them with the game. handlePurchase checks a purchase without
 * crediting it, saves it and posts this singleton to the game handler. run then waits until the
 * game has resumed, reloads every stored file, resolves each record with crediting allowed and
 * rewrites only the records whose status changed. The static context decides where handlePurchase
 * and run read and write files, so getInstance must set it first; syncScheduled suppresses further
 * posts while one is pending.
 */
package com.solvadex.game.event;

import android.content.Context;

import com.solvadex.game.CommonHelper;
import com.solvadex.game.RunGame;
import com.solvadex.game.data.PriceList;
import com.solvadex.proto.ItemList;
import com.solvadex.proto.ItemListBuilder;
import com.solvadex.proto.Policy;
import com.solvadex.proto.PurchaseData;
import com.solvadex.proto.PurchaseStatus;
import com.solvadex.services.billing.util.Base64Codec;
import com.solvadex.services.billing.util.Purchase;
import com.elravo.StatisticHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;

public class TransactionSyncManager implements Runnable {

    /**
     * Created lazily by getInstance and then reused; the same object is the Runnable posted to the
     * game handler.
     */
    private static volatile TransactionSyncManager instance = null;

    /**
     * Context that handlePurchase and run use for file access; getInstance compares it by
     * identity.
     */
    private static volatile Context context = null;

    /**
     * True from the moment a run is posted until a run finishes a full pass; it stays true while
     * run keeps reposting itself waiting for the resume.
     */
    private static volatile boolean syncScheduled = false;

    private TransactionSyncManager() {
    }

    public static TransactionSyncManager getInstance(Context paramContext) {
        // Same object as the stored context: return without touching the flag, so a run that is
        // already posted is not posted again.
        if (instance != null && context == paramContext)
            return instance;

        if (instance == null)
            instance = new TransactionSyncManager();
        // a new game activity: transactions go to its files, and its handler has no sync posted yet
        context = paramContext;
        syncScheduled = false;

        return instance;
    }

    public static Policy loadTransaction(Context paramContext, String externalId) {
        Policy tran = null;

        // The name scheme matches TransactionFileFilter; for example, id abc maps to
        // tran_abc_tran.proto.
        File tranFile = new File(paramContext.getFilesDir(), "tran_" + externalId + "_" + "tran.proto");
        if (tranFile.exists()) {
            try {
                InputStream is = new FileInputStream(tranFile);
                Policy loaded = Policy.parseFrom(is);
                is.close();
                tran = loaded;
            } catch (Exception exc) {
            }
        }

        return tran;
    }

    public static boolean saveTransaction(Context paramContext, Policy tran) {
        boolean res = false;

        if (tran != null) {
            String externalId = tran.getName();
            // Keyed by getName, so saving a record with the same name overwrites the earlier file.
            File tranFile = new File(paramContext.getFilesDir(), "tran_" + externalId + "_" + "tran.proto");
            try {
                if (!tranFile.exists())
                    tranFile.createNewFile();
                OutputStream os = new FileOutputStream(tranFile);
                tran.writeTo(os);
                os.flush();
                os.close();

                // Reached only after the write, flush and close succeed; any exception leaves the
                // result false.
                res = true;
            } catch (Exception exc) {

            }
        }

        return res;
    }

    public static boolean deleteTransaction(Context paramContext, Policy tran) {
        boolean res = false;

        if (tran != null) {
            String externalId = tran.getName();
            File tranFile = new File(paramContext.getFilesDir(), "tran_" + externalId + "_" + "tran.proto");
            if (tranFile.exists()) {
                res = tranFile.delete();
            }
        }

        return res;
    }

    public static ItemList loadAllTransactions(Context paramContext) {
        ItemListBuilder builder = ItemList.newBuilder();
        // list returns null if the directory cannot be read, which falls into the empty-result
        // branch.
        String[] tranFiles = paramContext.getFilesDir().list(new TransactionFileFilter());

        if (tranFiles != null && tranFiles.length >= 1) {
            for (String tranFile : tranFiles) {
                try {
                    File tranFileObj = new File(paramContext.getFilesDir(), tranFile);

                    InputStream is = new FileInputStream(tranFileObj);
                    builder.addItem(Policy.parseFrom(is));
                } catch (Exception exc) {
                    // just ignore troubled files
                }
            }

            return builder.setCount(0).build();
        } else {
            return builder.setCount(0).build();
        }
    }

    public static String buildTransactionId(PriceList.PriceListElement elm) {
        ByteBuffer buf = ByteBuffer.allocate(8);
        // Writes the current time in milliseconds as 8 big-endian bytes, ByteBuffer's default
        // order, before the Base64 encoding.
        buf.putLong(0, System.currentTimeMillis());

        // Four dot-separated parts: the encoded time, SID, resource type and amount. The int cast
        // applies to the base amount alone, before the multiplication, so a base of 2.5 with an
        // amount of 4 yields 8, not 10.
        return Base64Codec.encode(buf.array(), false)+"."+ RunGame.userInfo.getSID()+"."+ elm.getResourceType()+"."+
                Long.toString((long) ((int) elm.getBaseAmount() * elm.getAmount()));
    }

    /**
     * synchronized so two scheduleSync callers cannot both see the flag clear; posts the singleton
     * for the current context after delay milliseconds.
     */
    public static synchronized void scheduleSync(long delay) {
        if (!syncScheduled) {
            syncScheduled = true;
            RunGame.getInstance().handler.postDelayed(TransactionSyncManager.getInstance(context), delay);
        }
    }

    public static void handlePurchase(PurchaseData data) {
        // first test if not pending

        PurchaseStatus resultStatus = resolveTransactionState(data, true);
        // With pendingOnly true nothing is credited; ok_pending comes back only for a well-formed
        // record that is in an actionable state.
        if (resultStatus == PurchaseStatus.ok_pending) {
            StatisticHelper.transactionStateEvent(data.setOrder(PurchaseStatus.ok_pending));
        }

        // Saved whatever the status, through the shared context; a record that is not pending
        // keeps the status it arrived with.
        TransactionSyncManager.saveTransaction(TransactionSyncManager.context, data.build());

        // If a run is already pending, the save above is enough, because run reloads every file.
        if (!syncScheduled) {
            syncScheduled = true;
            RunGame.getInstance().handler.postDelayed(TransactionSyncManager.getInstance(RunGame.getInstance()), 3000L);
        }
    }

    /**
     * Final statuses come back unchanged; otherwise the method checks the record, derives the
     * resource kind and amount, and, when pendingOnly is false, credits it through
     * CommonHelper.onPaymentReceived.
     */
    public static PurchaseStatus resolveTransactionState(PurchaseData dataObj, boolean pendingOnly) {
        try {
            // Requires a label or meta; a label that is present needs primary, secondary and
            // tertiary, and meta that is present needs title and author.
            if (dataObj != null &&
                    (dataObj.hasLabel() || dataObj.hasMeta()) &&
                    (!dataObj.hasLabel() || (dataObj.getLabel().hasSecondary() && dataObj.getLabel().hasTertiary() && dataObj.getLabel().hasPrimary())) &&
                    (!dataObj.hasMeta() || (dataObj.getMeta().hasTitle() && dataObj.getMeta().hasAuthor()))) {
                // we have all needed data...

                if (dataObj.getOrder() == PurchaseStatus.ok_finished || dataObj.getOrder() == PurchaseStatus.refund_finished ||
                        dataObj.getOrder() == PurchaseStatus.error) {
                    // Final statuses are returned as they are, so rerunning a finished record
                    // never credits it twice.
                    return dataObj.getOrder();
                } else {
                    String kind = null;
                    long amount = 0;

                    boolean payloadMatched = false;
                    boolean needRestore = false;
                    boolean needGive = false;
                    boolean needReload = false;

                    // A mode outside the listed cases leaves kind null and ends in error below.
                    switch (dataObj.getMode()) {
                        case MiceFood:
                            kind = "MiceFood";
                            amount = (long) dataObj.getWeight();
                            break;
                        case Gold:
                            kind = "Gold";
                            amount = (long) dataObj.getWeight();
                            break;
                        case Crystals:
                            kind = "Crystals";
                            amount = (long) dataObj.getWeight();
                            break;
                        case NONE:
                            // resource kind and amount come from the purchase payload
                            if (dataObj.hasLabel()) {
                                Purchase purch = new Purchase(dataObj.getLabel().getPrimary(), dataObj.getLabel().getSecondary(),
                                        dataObj.getLabel().getTertiary());

                                // The dot is escaped because split takes a regex; an unescaped dot
                                // would match every character.
                                String[] purchInfo = purch.getDeveloperPayload().split("\\.");

                                // Expected layout: index 1 holds the generated device id, index 3
                                // the resource kind and index 4 the amount; extra parts are
                                // ignored.
                                if (purchInfo != null && purchInfo.length >= 5) {
                                    // check udids
                                    boolean sameDevice = RunGame.userInfo.getCompactGeneratedUDID().equals(purchInfo[1]);
                                    if (sameDevice &&
                                            RunGame.userInfo.getCompactCustomUDID().equals(purchInfo[2])) {
                                    }
                                    if (sameDevice) {
                                        kind = purchInfo[3];
                                        // A non-numeric amount throws NumberFormatException, which
                                        // the outer catch turns into error.
                                        amount = new Long(purchInfo[4]);

                                        // Bounds are inclusive: 1 and 1000000 pass, while 0 and
                                        // 1000001 fail.
                                        if (amount < 1 || amount > 1000000) {
                                            // impossible amount == error
                                            return PurchaseStatus.error;
                                        } else {
                                            payloadMatched = true;
                                        }
                                    }
                                }

                                if (!payloadMatched) {
                                    return PurchaseStatus.error;
                                }
                            }
                            break;
                    }

                    // Reached with a null kind when the mode is NONE and there is no label.
                    if (kind == null) {
                        return PurchaseStatus.error;
                    }

                    int sdStorageType = 0;

                    // Kind names match case-sensitively, so a payload kind of gold maps to nothing
                    // and yields error.
                    if (kind.equals("Gold")) {
                        sdStorageType = 2001;
                    }

                    if (kind.equals("MiceFood")) {
                        sdStorageType = 2003;
                    }

                    if (kind.equals("Crystals")) {
                        sdStorageType = 2002;
                    }

                    if (sdStorageType == 0) {
                        return PurchaseStatus.error;
                    }

                    // Only these statuses allow crediting; the flags are read only by the check
                    // below.
                    if (dataObj.getOrder() == PurchaseStatus.purchaseResult) {
                        needRestore = true;
                    }

                    if (dataObj.getOrder() == PurchaseStatus.need_give_resource) {
                        needGive = true;
                    }

                    if (dataObj.getOrder() == PurchaseStatus.consumm_finished ||
                            dataObj.getOrder() == PurchaseStatus.ok_pending) {
                        needReload = true;
                    }

                    if (!(needRestore || needGive || needReload)) {
                        return PurchaseStatus.error;
                    }

                    // Stops before onPaymentReceived, so handlePurchase learns whether the record
                    // is valid without crediting anything.
                    if (pendingOnly) {
                        return PurchaseStatus.ok_pending;
                    }

                    // here we are beginning fulfilling our obligations
                    if (CommonHelper.onPaymentReceived(sdStorageType, amount, dataObj)) {
                        StatisticHelper.transactionStateEvent(dataObj.setOrder(PurchaseStatus.ok_finished));
                        return PurchaseStatus.ok_finished;
                    } else {
                        // A failed credit returns error, which is a final status, so later runs do
                        // not retry it.
                        return PurchaseStatus.error;
                    }
                }
            } else {
                // invalid transaction (behave as error)
                return PurchaseStatus.error;
            }
        } catch (Exception exc) {
            // Any exception, including a malformed amount or payload, is reported as error.
            return PurchaseStatus.error;
        }
    }



    @Override
    public void run() {
        // Kept true while run waits or works, so scheduleSync and handlePurchase post nothing in
        // the meantime.
        TransactionSyncManager.syncScheduled = true;

        // When wasResumed is null or false, this run is reposted after 20 seconds with the flag
        // still set.
        if (RunGame.getInstance().wasResumed == null || !RunGame.getInstance().wasResumed) {
            // wait until we will be resumed (only than start sync)
            RunGame.getInstance().handler.postDelayed(this, 20000L);
        } else {
            // check if transaction state is no more pending and passed
            ItemList storedTransactions = loadAllTransactions(context);

            for (int i = 0; i < storedTransactions.getItemCount(); i++) {
                try{
                    // copyBuilder gives an editable copy; oldState is read first because resolving
                    // can change the status.
                    PurchaseData builder = storedTransactions.getItem(i).copyBuilder();
                    PurchaseStatus oldState = builder.getOrder();
                    PurchaseStatus state = resolveTransactionState(builder, false);

                    // Only changed statuses are rewritten; files are never deleted here, and final
                    // statuses come back unchanged on later passes.
                    if (oldState != state) {
                        saveTransaction(context, builder.setOrder(state).build());
                    }
                }catch(Exception exc){
                    // skip transactions that fail to process
                }
            }

            // Cleared only after a full pass, so the next purchase can schedule a fresh run.
            TransactionSyncManager.syncScheduled = false;
        }
    }
}
