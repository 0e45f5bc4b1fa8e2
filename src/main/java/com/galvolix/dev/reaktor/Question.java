/*
 * Holds a question's text and its answer string, with setters for each, and reads the answer as a
 * boolean.
 */
package com.galvolix.dev.reaktor;

/**
 * One true/false question: its text and its answer, written "true" or "false".
 */
public class Question {

    private String question;
    private String answer;

    public Question() {
    }

    public Question(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Only "true", in any letter case, gives true; null, "yes" or "1" all give false.
     */
    public boolean isTrue() {
        return Boolean.parseBoolean(answer);
    }
}
