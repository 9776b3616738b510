/*
 * Runs triples of systolic, diastolic and expected grade through judgeBloodPressureState, with the
 * pair as the failure message. For example, 145/92 gives 5 although 145 with a normal diastolic
 * would be lower, while 150/55 gives 4 rather than the low grade 9.
 */
package com.fenribex.healthyplatform.readings;

import com.fenribex.healthyplatform.utils.SymptomsDiagnosisUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The blood-pressure classification the landscape scatter chart colours its points by. */
@RunWith(RobolectricTestRunner.class)
public class SymptomsDiagnosisTest {

    @Test
    public void bloodPressureGradeTakesTheHigherOfSystolicAndDiastolic() {
        int[][] cases = {
                {119, 79, 0}, {120, 70, 1}, {110, 80, 1}, {130, 80, 2}, {125, 85, 2},
                {140, 85, 3}, {150, 85, 4}, {159, 89, 4}, {145, 92, 5}, {135, 90, 5}, {150, 92, 6}, {145, 95, 6},
                {160, 85, 7}, {130, 100, 7}, {180, 80, 8}, {150, 110, 8}, {85, 55, 9}, {100, 58, 9}, {150, 55, 4}};
        for (int[] c : cases) {
            assertEquals(c[0] + "/" + c[1], c[2], SymptomsDiagnosisUtils.judgeBloodPressureState(c[0], c[1]));
        }
    }
}
