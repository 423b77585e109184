/*
 * Carries the set-period screen's one required argument, the chart's PeriodParameters, between a
 * navigation Bundle and typed code. fromBundle reads and checks the argument, and toBundle writes
 * it back under the same key, so both must keep "period_parameters" in step.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.setPeriod.presentation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.PeriodParameters;

/**
 * Arguments of SetPeriodForChartFragment: the chart's current period ("period_parameters"), as
 * MeterReadingsFragmentDirections puts it.
 */
public class SetPeriodForChartFragmentArgs implements NavArgs {
  /**
   * Never null once built, because fromBundle, the only caller of the private constructor, rejects
   * a missing or null value.
   */
  private final PeriodParameters periodParameters;

  private SetPeriodForChartFragmentArgs(PeriodParameters periodParameters) {
    this.periodParameters = periodParameters;
  }

  @NonNull
  public static SetPeriodForChartFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Set before getParcelable so the bundle can find the PeriodParameters class when it unparcels
    // the value.
    bundle.setClassLoader(SetPeriodForChartFragmentArgs.class.getClassLoader());
    // A missing key and a key that holds null are told apart, and each fails with its own message.
    if (!bundle.containsKey("period_parameters")) {
      throw new IllegalArgumentException("Required argument \"period_parameters\" is missing and does not have an android:defaultValue");
    }
    PeriodParameters periodParameters = bundle.getParcelable("period_parameters");
    if (periodParameters == null) {
      throw new IllegalArgumentException("Argument \"period_parameters\" is marked as non-null but was passed a null value.");
    }
    return new SetPeriodForChartFragmentArgs(periodParameters);
  }

  @NonNull
  public PeriodParameters getPeriodParameters() {
    return periodParameters;
  }

  @NonNull
  public Bundle toBundle() {
    Bundle result = new Bundle();
    result.putParcelable("period_parameters", periodParameters);
    return result;
  }
}
