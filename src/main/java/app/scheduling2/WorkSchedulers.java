/*
 * Hands eligible work records to a list of WorkScheduler instances. Inside one database
 * transaction it reads a batch capped at config.maxSchedulerLimit plus the full eligible list, and
 * stamps each record of the capped batch as scheduled with the current time; schedulers are called
 * only after the commit. Schedulers reporting limited slots get the capped batch, the others get
 * every eligible record.
 */
package app.scheduling2;

import androidx.work.impl.WorkDatabase;

import app.data.WorkRecord;
import app.data.WorkRecordDao;
import result.HomeRepository;
import result.Logger;

import java.util.List;

public abstract class WorkSchedulers {

	public static final String TAG = Logger.tagWithPrefix("Schedulers");

	public static void scheduleWorkSpecs(HomeRepository config, WorkDatabase workDatabase, List schedulers) {

		// A null or empty list returns before the database is touched, so no record is marked
		// scheduled.
		if (schedulers == null || schedulers.size() == 0) {
			return;
		}

		WorkRecordDao workRecordDao = workDatabase.workSpecDao();
		workDatabase.beginTransaction();

		List<WorkRecord> eligibleWorkSpecsForScheduling;
		List<WorkRecord> allEligibleWorkSpecsForScheduling;
		try {

			eligibleWorkSpecsForScheduling = workRecordDao.getEligibleForScheduling(config.maxSchedulerLimit);
			allEligibleWorkSpecsForScheduling = workRecordDao.getAllEligibleForScheduling();

			if (eligibleWorkSpecsForScheduling.size() > 0) {

				long now = System.currentTimeMillis();

				// Mark the eligible work specs as scheduled.
				for (WorkRecord workRecord : eligibleWorkSpecsForScheduling) {
					workRecordDao.markScheduled(workRecord.id, now);
				}
			}

			// Skipped if a query or markScheduled throws, so endTransaction then rolls back the
			// marks.
			workDatabase.setTransactionSuccessful();

		} finally {
			workDatabase.endTransaction();
		}


		if (eligibleWorkSpecsForScheduling.size() > 0) {
			WorkRecord[] eligibleWorkSpecsArray = eligibleWorkSpecsForScheduling.toArray(
					new WorkRecord[eligibleWorkSpecsForScheduling.size()]);
			// Delegate to the underlying schedulers.
			for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {

				// schedule jobs
				if (scheduler.hasLimitedSlots()) {
					scheduler.schedule(eligibleWorkSpecsArray);
				}
			}
		}


		// This list is not marked scheduled here; only the capped batch was.
		if (allEligibleWorkSpecsForScheduling.size() > 0) {
			WorkRecord[] allEligibleSpecsArray = allEligibleWorkSpecsForScheduling.toArray(
					new WorkRecord[allEligibleWorkSpecsForScheduling.size()]);
			// Schedulers without limited slots get every eligible spec.
			for (WorkScheduler scheduler : (List<WorkScheduler>) schedulers) {

				if (!scheduler.hasLimitedSlots()) {
					scheduler.schedule(allEligibleSpecsArray);
				}
			}
		}
	}
}
