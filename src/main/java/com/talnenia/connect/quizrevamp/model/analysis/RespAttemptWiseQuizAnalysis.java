package com.talnenia.connect.quizrevamp.model.analysis;

import java.util.ArrayList;

/**
 * An attempt's result; categories holds one row per question type, in the form of a section.
 * Written in Java: its callers read the sections both as ArrayList<Sections> and as
 * ArrayList<Sections?>, which only a Java type serves.
 */
public class RespAttemptWiseQuizAnalysis {
    public String message;
    public Data data;

    public static class Data {
        public ArrayList<Sections> sections;
        public ArrayList<Sections> categories;
        public Overview overview;
        public Difficulty difficulty;
        public Boolean questionDownloadable;
    }

    public static class Overview {
        public Float marksObtained;
        public Integer totalMarks;
        public Integer correctCount;
        public Integer incorrectCount;
        public Integer unattemptedCount;
        public Integer totalQuestions;
        public Long totalTimeTaken;
    }

    public static class Difficulty {
        public Level easy;
        public Level medium;
        public Level hard;
    }

    public static class Level {
        public Integer totalQuestion;
        public Integer correct;
    }
}
