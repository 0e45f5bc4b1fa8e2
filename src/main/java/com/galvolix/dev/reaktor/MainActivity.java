/*
 * Runs a two-player true-or-false quiz on one screen. onCreate loads the questions from a
 * string-array resource, keeps all four answer buttons disabled and starts an END-second
 * countdown; when it ends, nextQuest shows a random question to both players and enables the
 * buttons. The first button pressed disables all four, hides the question, adds or subtracts one
 * point for that player, plays a sound when Menu.playEffect is set, and starts a two-second pause
 * timer whose finish calls nextQuest again. Scores live in static fields so that Winner can read
 * them after check launches it.
 */
package com.galvolix.dev.reaktor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

 public static final int END = 5;


 /**
  * These are static and are made again in each onCreate; onDestroy releases them.
  */
 public static MediaPlayer buttonTrueSound, buttonFalseSound;


 DBHelper mydb;
 Button player1True, player1False, player2True, player2False;
 TextView timerPlayer1, timerPlayer2;

 /**
  * One instance serves the whole game: each answer calls start on it again, giving a 2000 ms pause
  * that ticks once a second before nextQuest runs.
  */
 final CounterClassTimerQuest timerQuest = new CounterClassTimerQuest(2000, 1000);
 CounterClass timer;


 List<Question> questionList;
 Question q;
 TextView textView1;
 TextView textView2;
 /**
  * Static so Winner can tell which player reached END; reset to zero in each onCreate. A score can
  * go below zero, because every wrong answer subtracts one.
  */
 public static int ply1, ply2;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_main);

  ply1 = 0;
  ply2 = 0;
  player1True = (Button) findViewById(R.id.btnPly1t);
  player1False = (Button) findViewById(R.id.btnPly1f);
  player2True = (Button) findViewById(R.id.btnPly2t);
  player2False = (Button) findViewById(R.id.btnPly2f);

  player1True.setEnabled(false);
  player1False.setEnabled(false);
  player2True.setEnabled(false);
  player2False.setEnabled(false);

  questionList = readQuestionsFromXmlFile();

  int total = questionList.size();

  Random rand = new Random();
  // nextInt throws IllegalArgumentException when the resource array is empty. This question is
  // never shown, because nextQuest replaces it when the start countdown ends, before any button is
  // enabled.
  int index = rand.nextInt(total);
  q = questionList.get(index);

  textView1 = (TextView) findViewById(R.id.AskPlayer1);
  textView2 = (TextView) findViewById(R.id.AskPlayer2);
  textView1.setText("Game starts in:");
  textView2.setText("Game starts in:");

  // Expects Menu to have created menuSong first; the menu music stays paused during the game.
  Menu.menuSong.pause();
  buttonTrueSound = MediaPlayer.create(this, R.raw.correct_answer);
  buttonFalseSound = MediaPlayer.create(this, R.raw.wrong_answer);
  timerPlayer1 = (TextView) findViewById(R.id.TimerPlayer1);
  timerPlayer2 = (TextView) findViewById(R.id.TimerPlayer2);

  timerPlayer1.setText(String.valueOf(END));
  timerPlayer2.setText(String.valueOf(END));


  // Example: END 5 gives a 5000 ms countdown ticking each second, matching the start shown above.
  timer = new CounterClass(END * 1000, 1000);
  timer.start();

 }

 @Override
 protected void onDestroy(){
  super.onDestroy();
  // Cancelling both timers stops their callbacks from touching the views or calling nextQuest
  // after the activity is gone.
  timer.cancel();
  timerQuest.cancel();
  buttonTrueSound.release();
  buttonFalseSound.release();
 }

 public void player1ClickedTrue(View v){
  player1True.setEnabled(false);
  player1False.setEnabled(false);
  player2True.setEnabled(false);
  player2False.setEnabled(false);
  textView1.setVisibility(View.GONE);
  textView2.setVisibility(View.GONE);
  TextView scorePly1 = (TextView) findViewById(R.id.ResultPlayer1);
  // Both screens show the same question, so whichever player presses first answers it; disabling
  // all four buttons above shuts out the other player until nextQuest.
  if(q.isTrue()){
   if(Menu.playEffect)this.buttonTrueSound.start();
   ply1++;
   // Only a correct answer can raise a score to END, so the correct branch is the only one that
   // calls check. Example: ply1 at 4 answers correctly, becomes 5, and Winner starts.
   check();
   scorePly1.setText(ply1 + "");
   timerQuest.start();
  }else{
   if(Menu.playEffect)this.buttonFalseSound.start();
   ply1--;
   scorePly1.setText( ply1 + "");
   timerQuest.start();
  }
 }

 public void player1ClickedFalse(View v){
  player1True.setEnabled(false);
  player1False.setEnabled(false);
  player2True.setEnabled(false);
  player2False.setEnabled(false);
  textView1.setVisibility(View.GONE);
  textView2.setVisibility(View.GONE);
  TextView scorePly1 = (TextView) findViewById(R.id.ResultPlayer1);
  // Same steps as player1ClickedTrue with the test inverted: pressing False scores when the
  // question is not true.
  if(!q.isTrue()){
   if(Menu.playEffect)this.buttonTrueSound.start();
   ply1++;
   check();
   scorePly1.setText(ply1 + "");
   timerQuest.start();
  }else{
   if(Menu.playEffect)this.buttonFalseSound.start();
   ply1--;
   scorePly1.setText(ply1 + "");
   timerQuest.start();
  }
 }

 public void player2ClickedTrue(View v){
  player1True.setEnabled(false);
  player1False.setEnabled(false);
  player2True.setEnabled(false);
  player2False.setEnabled(false);
  textView1.setVisibility(View.GONE);
  textView2.setVisibility(View.GONE);
  TextView scorePly2 = (TextView) findViewById(R.id.ResultPlayer2);
  // Same steps as player 1's buttons, applied to ply2 and player 2's score view.
  if(q.isTrue()){
   if(Menu.playEffect)this.buttonTrueSound.start();
   ply2++;
   check();
   scorePly2.setText(ply2 + "");
   timerQuest.start();
  }else{
   if(Menu.playEffect)this.buttonFalseSound.start();
   ply2--;
   scorePly2.setText(ply2 + "");
   timerQuest.start();
  }
 }

 public void player2ClickedFalse(View v){
  player1True.setEnabled(false);
  player1False.setEnabled(false);
  player2True.setEnabled(false);
  player2False.setEnabled(false);
  textView1.setVisibility(View.GONE);
  textView2.setVisibility(View.GONE);
  TextView scorePly2 = (TextView) findViewById(R.id.ResultPlayer2);
  if(!q.isTrue()){
   if(Menu.playEffect)this.buttonTrueSound.start();
   ply2++;
   scorePly2.setText(ply2 + "");
   check();
   timerQuest.start();
  }else{
   if(Menu.playEffect)this.buttonFalseSound.start();
   ply2--;
   scorePly2.setText(ply2 + "");
   timerQuest.start();
  }
 }

  /**
   * Called from the onFinish of both timers. Each pick is independent, so the new question may be
   * the same as the previous one.
   */
  public void nextQuest(){
  player1True.setEnabled(true);
  player1False.setEnabled(true);
  player2True.setEnabled(true);
  player2False.setEnabled(true);

   int total = questionList.size();

   Random rand = new Random();
   int index = rand.nextInt(total);
   q = questionList.get(index);

   textView1.setText(q.getQuestion());
   textView2.setText(q.getQuestion());

   textView1.setVisibility(View.VISIBLE);
   textView2.setVisibility(View.VISIBLE);

  }

 public void check(){

  Intent i = new Intent(getBaseContext(), Winner.class);

  // The test is equality rather than at-least. Scores move by one per answer, and check runs right
  // after each increment, so the step that reaches END is always caught.
  if(ply1 == END || ply2 == END){
   startActivity(i);

  }
 }

 private List<Question> readQuestionsFromXmlFile() {
  List<Question> questions = new ArrayList<>();

  String[] rawData = getResources().getStringArray(R.array.pitanja);

  // each entry is "question;answer"
  for (String s : rawData) {
   // Example: "Q?;true" splits into two parts, with res[0] as the question and res[1] as the
   // answer. An entry with no semicolon yields one part, so res[1] throws
   // ArrayIndexOutOfBoundsException, and any text after a second semicolon is dropped.
   String[] res = s.split(";");
   Question question = new Question(res[0], res[1]);
   questions.add(question);
  }

  return questions;

 }

 /**
  * Pause between rounds: its ticks only print to standard output, and its finish brings the next
  * question.
  */
 public class CounterClassTimerQuest extends CountDownTimer {
  public CounterClassTimerQuest(long millisInFuture, long countDownInterval) {
   super(millisInFuture, countDownInterval);
  }

  @Override
  public void onTick(long millisUntilFinished) {
   String seconds = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
   System.out.println(seconds);
  }

  @Override
  public void onFinish() {
   nextQuest();
  }
 }



 /**
  * Start countdown: onTick writes the remaining whole seconds to both timer views, and onFinish
  * hides them and opens the first round.
  */
 public class CounterClass extends CountDownTimer {
  public CounterClass(long millisInFuture, long countDownInterval) {
   super(millisInFuture, countDownInterval);
  }

  @Override
  public void onTick(long millisUntilFinished) {
   // toSeconds truncates, so 4999 ms remaining is shown as 4.
   String seconds = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished));
   System.out.println(seconds);
   timerPlayer1.setText(seconds);
   timerPlayer2.setText(seconds);
  }

  @Override
  public void onFinish() {
   timerPlayer1.setVisibility(View.GONE);
   timerPlayer2.setVisibility(View.GONE);
   nextQuest();
   player1True.setEnabled(true);
   player1False.setEnabled(true);
   player2True.setEnabled(true);
   player2False.setEnabled(true);
  }

 }

}
