/*
 * Keeps a periodic background job going. Each run of the job schedules the next one, and starting
 * the service also schedules it. When destroyed, the service broadcasts the action that
 * AppStartReceiver answers by scheduling the job again.
 */
package ru.sybetra.smarthome.Helper;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import ru.sybetra.smarthome.BaseApp;

public class AliveJobService extends JobService {


    @Override
    public void onCreate() {
        super.onCreate();

        BaseApp.postInitApplication();
        Utils.printInfo("NotificationsService started!");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        startJob();
        return START_STICKY;
    }





    @Override
    public boolean onStartJob(JobParameters params) {
        startJob();
        Utils.printInfo(":: AliveJobService ::  Job started");
        // Returning false tells the scheduler this run's work is done. The next run is the job
        // that startJob just scheduled.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks the scheduler to retry a stopped job using the backoff set in
        // startJob.
        return true;
    }

    public static void startJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            ComponentName componentName = new ComponentName(BaseApp.getInstance(), AliveJobService.class);
            // Scheduling with the same id 1003 replaces any pending job with that id, so repeated
            // calls keep a single job.
            JobInfo.Builder builder = new JobInfo.Builder(1003, componentName);
            // The job runs no earlier than 10 minutes and no later than 15 minutes after
            // scheduling. A retry waits 30 seconds, growing linearly.
            builder.setMinimumLatency(TimeUnit.MINUTES.toMillis(10));
            builder.setOverrideDeadline(TimeUnit.MINUTES.toMillis(15));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(false);
            builder.setRequiresDeviceIdle(false);
            builder.setBackoffCriteria(TimeUnit.SECONDS.toMillis(30), JobInfo.BACKOFF_POLICY_LINEAR);

            JobScheduler jobScheduler = (JobScheduler) BaseApp.getInstance().getSystemService(JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule(builder.build());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.printInfo("Job serv on destroy");
        sendBroadcast(new Intent("ru.sybetra.shstart"));

    }
}
