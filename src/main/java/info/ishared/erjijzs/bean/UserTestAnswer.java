/*
 * Pairs the answer ids a user picked with the right ids and decides whether the answer is right.
 */
package info.ishared.erjijzs.bean;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * 用户提交答案包装
 */
public class UserTestAnswer implements Serializable{
    private Set<Integer> userSelectIds = new HashSet<>();
    private Set<Integer> rightIds = new HashSet<>();
    private boolean answerRight = true;

    public Set<Integer> getUserSelectIds() {
        return userSelectIds;
    }

    public void setUserSelectIds(Set<Integer> userSelectIds) {
        this.userSelectIds = userSelectIds;
    }

    public Set<Integer> getRightIds() {
        return rightIds;
    }

    public void setRightIds(Set<Integer> rightIds) {
        this.rightIds = rightIds;
    }

    public boolean isAnswerRight() {
        // The answer is right only when both sets are nonempty and equal in size, and every pick
        // is a right id. For example, right {2,5} with picks {5,2} gives true, while picks {2}
        // gives false. A size mismatch or an empty pick stores false, so later calls stay false
        // until setAnswerRight(true).
        if((rightIds.size() == userSelectIds.size()) && (userSelectIds.size()!=0)) {
            for (Integer selectId : userSelectIds) {
                if (!rightIds.contains(selectId))
                    return false;
            }
        }else{
            answerRight = false;
        }

        return answerRight;
    }

    public void setAnswerRight(boolean answerRight) {
        this.answerRight = answerRight;
    }
}
