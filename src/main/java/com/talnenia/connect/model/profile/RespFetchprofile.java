package com.talnenia.connect.model.profile;

/** The user's profile summary: personal data, batch count, and doubt, practice and challenge counts. */
public class RespFetchprofile {
    private PersonalData personalData;
    private Integer batches;
    private Doubts doubts;
    private Practice practice;
    private ChallengeData challengeData;

    public PersonalData getPersonalData() {
        return personalData;
    }

    public Integer getBatches() {
        return batches;
    }

    public Doubts getDoubts() {
        return doubts;
    }

    public Practice getPractice() {
        return practice;
    }

    public ChallengeData getChallengeData() {
        return challengeData;
    }

    /** Practice sessions the user attempted and the questions answered in them. */
    public static class Practice {
        private Integer practiceAttempted;
        private Integer noOfquestions;

        public Integer getPracticeAttempted() {
            return practiceAttempted;
        }

        public Integer getNoOfquestions() {
            return noOfquestions;
        }
    }

    /** Challenges the user created and accepted. */
    public static class ChallengeData {
        private Integer challengeCreated;
        private Integer accepted;

        public Integer getChallengeCreated() {
            return challengeCreated;
        }

        public Integer getAccepted() {
            return accepted;
        }
    }
}
