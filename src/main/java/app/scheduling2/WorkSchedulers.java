package app.scheduling2;

import androidx.work.impl.WorkDatabase;

import androidx.work.Configuration;
import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.List;

/**
 * Splits eligible work between schedulers: those with limited slots get a list capped by
 * config.maxSchedulerLimit, the others get every eligible spec.
 */
public abstract class WorkSchedulers {

	public static final String TAG = Logger.tagWithPrefix("Schedulers");

	/**
	 * Returns at once for a null or empty scheduler list, before any transaction is opened or any
	 * spec is marked.
	 */
	public static void scheduleWorkSpecs(Configuration config, WorkDatabase workDatabase, List schedulers) {

		if (schedulers == null || schedulers.size() == 0) {
			return;
		}

		WorkSpecDao workRecordDao = workDatabase.workSpecDao();
		// Both queries and the marking share one transaction. If any step throws, endTransaction
		// rolls everything back and no scheduler is called.
		workDatabase.beginTransaction();

		List<WorkSpec> eligibleWorkSpecsForScheduling;
		List<WorkSpec> allEligibleWorkSpecsForScheduling;
		try {

			eligibleWorkSpecsForScheduling = workRecordDao.getEligibleWorkForScheduling(config.getMaxSchedulerLimit());
			allEligibleWorkSpecsForScheduling = workRecordDao.getAllEligibleWorkSpecsForScheduling(Scheduler.MAX_GREEDY_SCHEDULER_LIMIT);

			if (eligibleWorkSpecsForScheduling.size() > 0) {

				// One timestamp for the whole batch, so every spec marked in this call records the
				// same time.
				long now = System.currentTimeMillis();

				// Mark the eligible work specs as scheduled.
				for (WorkSpec workRecord : eligibleWorkSpecsForScheduling) {
					workRecordDao.markWorkSpecScheduled(workRecord.id, now);
				}
			}

			workDatabase.setTransactionSuccessful();

		} finally {
			workDatabase.endTransaction();
		}


		if (eligibleWorkSpecsForScheduling.size() > 0) {
			WorkSpec[] eligibleWorkSpecsArray = eligibleWorkSpecsForScheduling.toArray(
					new WorkSpec[eligibleWorkSpecsForScheduling.size()]);
			// Delegate to the underlying schedulers.
			for (Scheduler scheduler : (List<Scheduler>) schedulers) {

				// schedule jobs
				if (scheduler.hasLimitedSchedulingSlots()) {
					scheduler.schedule(eligibleWorkSpecsArray);
				}
			}
		}


		if (allEligibleWorkSpecsForScheduling.size() > 0) {
			WorkSpec[] allEligibleSpecsArray = allEligibleWorkSpecsForScheduling.toArray(
					new WorkSpec[allEligibleWorkSpecsForScheduling.size()]);
			// Schedulers without limited slots get every eligible spec.
			for (Scheduler scheduler : (List<Scheduler>) schedulers) {

				if (!scheduler.hasLimitedSchedulingSlots()) {
					scheduler.schedule(allEligibleSpecsArray);
				}
			}
		}
	}
}
