/*
 * Serializable holder for a user's score analysis: expected score, right answers, total tests and
 * test days, plus the last test date.
 */
package info.ishared.erjijzs.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 用户成绩分析
 */
public class UserScore implements Serializable {
    /**
     * Counters start at 0 and lastTestDay stays null until set. Each value is stored exactly as
     * passed to its setter, with no checks.
     */
    private int expectScore = 0;
    private int testRightSum = 0;
    private int testSum = 0;
    private int testDays = 0;
    private Date lastTestDay;

    public int getExpectScore() {
        return expectScore;
    }

    public void setExpectScore(int expectScore) {
        this.expectScore = expectScore;
    }

    public int getTestSum() {
        return testSum;
    }

    public void setTestSum(int testSum) {
        this.testSum = testSum;
    }

    public int getTestDays() {
        return testDays;
    }

    public void setTestDays(int testDays) {
        this.testDays = testDays;
    }

    public Date getLastTestDay() {
        return lastTestDay;
    }

    public void setLastTestDay(Date lastTestDay) {
        this.lastTestDay = lastTestDay;
    }

    @Override
    public String toString() {
        // Prints every field, including testRightSum, and shows a null date as 'null'.
        return "UserScore{" +
                "expectScore=" + expectScore +
                ", testRightSum=" + testRightSum +
                ", testSum=" + testSum +
                ", testDays=" + testDays +
                ", lastTestDay=" + lastTestDay +
                '}';
    }

    public int getTestRightSum() {
        return testRightSum;
    }

    public void setTestRightSum(int testRightSum) {
        this.testRightSum = testRightSum;
    }
}
