package com.norsalix.art.activity;

import android.content.Intent;

import com.ixvonix.lib.SetPrefsKt;

import kotlin.Triple;

/**
 * The trial-plan picker: the user picks one of the trial lengths, the listener hears of it, and
 * the screen closes handing the chosen plan back to the screen that opened it.
 */
public class PlanActivity extends BaseActivity {

    /** The trial lengths offered, in days: short, medium and long. */
    public static final Triple<Integer, Integer, Integer> DEFAULT_VALUES = new Triple<>(7, 15, 30);

    /** The result extra holding the chosen plan id ("7_days", "15_days", ...). */
    public static final String EXTRA_PLAN = "extra_plan";

    /** Told when a plan button is tapped, before the plan is recorded. */
    public interface Listener {
        void onPlanSelected();
    }

    public Listener listener;
    public String selectedPlan;

    /** Records [plan] as the chosen trial plan. */
    public void selectPlan(String plan) {
        selectedPlan = plan;
        SetPrefsKt.putString(this, "prefSelectedTrialPlan", plan);
    }

    /** Closes the picker; the chosen plan, if any, goes back as the result. */
    public void close() {
        if (selectedPlan != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PLAN, selectedPlan));
        }
        finish();
    }
}
