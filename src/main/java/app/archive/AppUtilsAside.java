// First-commit members of AppUtils that can't compile, left out of the build
// (excluded-sources.txt): they use classes that exist nowhere in the tree (IndexedCallback,
// IndexedOperation, IndexedSelector, SharedComponent, HashArraySet, AppOpsHelper, AppOpsHelperQ,
// EqualityUtils, ComplexColor, RuntimeUtils, FailureResult, ArraySearch, SingleArgFunction,
// ExceptionUtils, the inlined Firestore transaction classes AdventureRequest, TransactionConfig,
// TransactionUpdate, TransactionCallable, ClientHolder, WorkQueue, QueueExecutor, ClientTask,
// TaskForwarder, BackgroundExecutors, SuccessListener, FailureListener, SuspendableResult,
// ContinuationHandle, SuspendMarker) or the minified androidx.fragment.app.o0_2. Nothing in the
// build calls or reads any of them.
package app.archive;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Binder;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.FirebaseFirestore;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import org.xmlpull.v1.XmlPullParser;
import async.QueueExecutor;
import async.WorkQueue;
import awaiting.SuspendableResult;
import callbacks.IndexedCallback;
import clients.ClientHolder;
import collection.HashArraySet;
import utils.CommonUtils;
import compat.AppOpsHelper;
import compat.AppOpsHelperQ;
import continuations.ContinuationHandle;
import documents.AdventureRequest;
import documents.TransactionConfig;
import equality.EqualityUtils;
import execution.TaskForwarder;
import executors.BackgroundExecutors;
import flow.FlowUtils;
import functions.SingleArgFunction;
import graphics.ComplexColor;
import kotlinsupport.RuntimeUtils;
import listeners.FailureListener;
import listeners.SuccessListener;
import listeners.TransactionUpdate;
import results.FailureResult;
import runnables.ClientTask;
import search.ArraySearch;
import selectors.IndexedOperation;
import selectors.IndexedSelector;
import navigation.BindingLambda;
import state.EntryState;
import support.ExceptionUtils;
import suspension.SuspendMarker;
import transactions.TransactionCallable;

/**
 * Independent static helpers: file hashing, a permission check, color inflation, a resource-keyed
 * map lookup, a hash-array search, map filtering and a Firestore transaction awaited from a
 * coroutine. Only getComplexColor depends on another helper, through hasAttribute.
 */
abstract class AppUtilsAside {

    public static final IndexedCallback countPool = new IndexedCallback(27);
    public static final IndexedOperation listPool = new IndexedOperation(27);
    public static final IndexedCallback tokenPool = new IndexedCallback(26);
    public static final IndexedSelector selectorPool = new IndexedSelector(27);
    public static SharedComponent instance;

    /**
     * Hashes the contents of all files one after another, in list order, with SHA-256 and returns
     * the digest Base64-encoded. An empty list gives the digest of no input, and the same files in
     * another order give a different hash.
     */
    public static String sha256OfFiles(List files) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA256");
        byte[] buffer = new byte[8192];

        for (File file : (List<File>) files) {
            InputStream inputStream = new FileInputStream(file);
            try {
                int count;
                // Reads in 8 KB chunks until read returns -1; a read of 0 bytes adds nothing and
                // the loop continues.
                do {
                    count = inputStream.read(buffer);
                    if (count > 0) {
                        digest.update(buffer, 0, count);
                    }
                } while (count != -1);
            } catch (Throwable error) {
                try {
                    inputStream.close();
                } catch (Throwable closeError) {
                    ExceptionUtils.addSuppressed(error, closeError);
                }
                throw error;
            }
            inputStream.close();
        }
        return Base64.encodeToString(digest.digest(), 11);
    }

    /**
     * Replaces both backing arrays with empty ones of the given capacity, dropping any stored
     * entries; size is not changed here, so the caller must keep it within the new capacity.
     */
    public static final void allocateArrays(HashArraySet set, int capacity) {
        CommonUtils.checkParameterNotNull(set, "<this>");
        set.hashes = new int[capacity];
        set.array = new Object[capacity];
    }

    /**
     * Returns 0 when the permission is granted, -1 when checkPermission returns -1 or no package
     * is found for the uid, and -2 when the permission is granted but its app op mode is nonzero.
     * A permission with no app op is decided by checkPermission alone.
     */
    public static int checkAppPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        int checkPermission = context.checkPermission(permission, myPid, myUid);
        if (checkPermission == -1) {
            return -1;
        }
        String op = AppOpsHelper.permissionToOp(permission);
        if (op == null) {
            return 0;
        }
        // A null package name falls back to the first package registered for this uid.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode;
        // For this process's own uid and package on API 29 and later, the op is checked first for
        // the calling uid and then, only if that gives 0, for this uid with the op package name.
        // The later result decides. All other cases use the proxy-note path.
        if (android.os.Process.myUid() == myUid && EqualityUtils.areEqual(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = AppOpsHelperQ.getAppOpsManager(context);
                mode = AppOpsHelperQ.checkOpNoThrow(appOpsManager, op, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsHelperQ.checkOpNoThrow(appOpsManager, op, myUid, AppOpsHelperQ.getOpPackageName(context));
                }
            } else {
                mode = AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        } else {
            mode = AppOpsHelper.noteProxyOpNoThrow(AppOpsHelper.getSystemService(context, AppOpsManager.class), op, packageName);
        }
        return mode != 0 ? -2 : 0;
    }

    public static final LifecycleCoroutineScopeImpl lifecycleScopeOf(o0_2 lifecycleOwner) {
        lifecycleOwner.b();
        return FlowUtils.coroutineScopeOf(lifecycleOwner.e);
    }

    /**
     * Returns a ComplexColor for the attribute; when the attribute is absent or inflation fails,
     * the result is one with color 0.
     */
    public static ComplexColor getComplexColor(TypedArray typedArray, XmlPullParser parser, Resources.Theme theme, String attributeName, int index) {
        if (hasAttribute(parser, attributeName)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            int type = typedValue.type;
            // TypedValue types 28 through 31 carry an inline color in data, which is used
            // directly; other types are inflated from the resource id, and inflation errors are
            // logged rather than thrown.
            if (type < 28 || type > 31) {
                ComplexColor complexColor = null;
                Resources resources = typedArray.getResources();
                int resourceId = typedArray.getResourceId(index, 0);
                try {
                    complexColor = ComplexColor.inflate(resources, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
                if (complexColor != null) {
                    return complexColor;
                }
            } else {
                int color = typedValue.data;
                return new ComplexColor(null, null, color, 0);
            }
        }
        return new ComplexColor(null, null, 0, 0);
    }

    /**
     * Looks up the map entry keyed by a fixed string resource. A missing key, a non-String value
     * or an exception during the lookup all give "", so the result is never null.
     */
    public static final String findStringResource(Map map, Resources resources) {
        Object result;
        CommonUtils.checkParameterNotNull(map, "<this>");
        CommonUtils.checkParameterNotNull(resources, "resources");
        String string = resources.getString(2132017337);
        CommonUtils.checkNotNullWithMessage(string, "getString(...)");
        try {
            Object value = map.get(string);
            if (value instanceof String) {
                result = (String) value;
            } else {
                result = null;
            }
        } catch (Throwable error) {
            result = RuntimeUtils.createFailure(error);
        }
        // The failure object made by createFailure is filtered out here, so a lookup error reads
        // the same as an absent value.
        String str = (String) (!(result instanceof FailureResult) ? result : null);
        return str == null ? "" : str;
    }

    /**
     * Binary-searches the sorted hashes, then compares keys across the run of equal hashes,
     * forward from the hit and then backward. It returns the matching index, the search's negative
     * result when the hash is absent, or ~end when no key matches. For example, hashes [3, 5, 5,
     * 7] and hash 5 with no matching key give end 3 and return -4.
     */
    public static final int indexOfValue(HashArraySet set, Object key, int hash) {
        int index;
        CommonUtils.checkParameterNotNull(set, "<this>");
        int size = set.size;
        if (size == 0) {
            return -1;
        }
        try {
            index = ArraySearch.binarySearch(set.size, hash, set.hashes);
        } catch (IndexOutOfBoundsException e) {
            throw new ConcurrentModificationException();
        }
        if (index < 0) {
            return index;
        }
        if (CommonUtils.equalsNullSafe(key, set.array[index])) {
            return index;
        }
        int end = index + 1;
        while (end < size && set.hashes[end] == hash) {
            if (CommonUtils.equalsNullSafe(key, set.array[end])) {
                return end;
            }
            end++;
        }
        for (int start = index - 1; start >= 0 && set.hashes[start] == hash; start--) {
            if (CommonUtils.equalsNullSafe(key, set.array[start])) {
                return start;
            }
        }
        return ~end;
    }

    /**
     * Keeps keys whose EntryState is non-null, neither blocked nor removed, and accepted by the
     * predicate; the result follows the map's insertion order. A predicate returning null throws
     * on unboxing.
     */
    public static final ArrayList filterKeys(LinkedHashMap map, SingleArgFunction predicate) {
        CommonUtils.checkParameterNotNull(map, "<this>");
        LinkedHashMap filtered = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            EntryState entryState = (EntryState) entry.getValue();
            if (entryState != null && !entryState.blocked && !entryState.removed) {
                filtered.put(entry.getKey(), entry.getValue());
            }
        }
        Set<String> keySet = filtered.keySet();
        ArrayList result = new ArrayList();
        for (Object key : keySet) {
            if (((Boolean) predicate.invoke((String) key)).booleanValue()) {
                result.add(key);
            }
        }
        return result;
    }

    /**
     * Starts a Firestore transaction built from request and map on the client's queue executor,
     * and links the coroutine to it through SuspendableResult. The success listener wraps a
     * BindingLambda that holds the result object and request, and the failure listener reports to
     * the result object.
     */
    public static final Object awaitFirestoreTask(FirebaseFirestore firestore, AdventureRequest request, Map map, ContinuationHandle continuation) {
        SuspendableResult suspendableResult = new SuspendableResult(1, RuntimeUtils.intercepted(continuation));
        suspendableResult.initCancellability();
        TransactionUpdate transactionUpdate = new TransactionUpdate(request, map);
        firestore.getClass();
        TransactionConfig options = TransactionConfig.DEFAULT;
        ThreadPoolExecutor threadPool = BackgroundExecutors.THREAD_POOL;
        firestore.b();
        TransactionCallable callable = new TransactionCallable(firestore, threadPool, transactionUpdate, 5);
        ClientHolder client = firestore.i;
        synchronized (((WorkQueue) client.workQueue).executor) {
        }
        QueueExecutor executor = ((WorkQueue) client.workQueue).executor;
        ClientTask clientTask = new ClientTask(client, options, callable, 3);
        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
        // The client task runs on the queue executor, and its outcome is forwarded into
        // taskCompletionSource, whose task the listeners below observe.
        executor.execute(new TaskForwarder(clientTask, executor, taskCompletionSource, 1));
        Task task = taskCompletionSource.getTask();
        BindingLambda bindingLambda = new BindingLambda(4, suspendableResult, request);
        task.addOnSuccessListener(new SuccessListener(bindingLambda)).addOnFailureListener(new FailureListener(suspendableResult, 0));
        // getResult() supplies the value returned to the coroutine machinery.
        Object outcome = suspendableResult.getResult();
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        return outcome;
    }
}
