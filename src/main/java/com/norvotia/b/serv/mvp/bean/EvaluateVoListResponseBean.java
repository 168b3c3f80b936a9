/*
 * Evaluation summary that extends BaseJsonEntity directly: content holds a totle count, the
 * average score and the rows as EvaluateVoListBean.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class EvaluateVoListResponseBean extends BaseJsonEntity {

    public EvaBean content;

    public class EvaBean {
        /**
         * avgScore : 0.0
         * data : []
         */

        public int totle;
        public double avgScore;
        public List<EvaluateVoListBean> data;

        /**
         * Turns avgScore into a whole number. Zero or negative gives 0, any value above 0 up to 1
         * gives 1, and anything above 1 is floored. For example, 0.3 gives 1, 1.0 gives 1 and 3.7
         * gives 3, so a small positive average never shows as 0.
         */
        public int getAvg() {
            if (avgScore <= 0) {
                return 0;
            } else if (avgScore <= 1) {
                return 1;
            } else {
                return (int) Math.floor(avgScore);
            }
        }

        public int getTotle() {
            return totle;
        }

        public void setTotle(int totle) {
            this.totle = totle;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public void setAvgScore(double avgScore) {
            this.avgScore = avgScore;
        }

        public List<EvaluateVoListBean> getData() {
            return data;
        }

        public void setData(List<EvaluateVoListBean> data) {
            this.data = data;
        }
    }
}
