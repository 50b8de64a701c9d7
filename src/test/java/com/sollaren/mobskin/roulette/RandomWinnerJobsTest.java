/*
 * Checks the random-winner game screens against the games seeded on the test server: a user is
 * signed in, the games list is built from its own intent, rows are tapped to open single games,
 * and joins are judged by the bottom message shown as a custom toast and by the account's server
 * values. The data loads asynchronously, so every helper waits for a view to fill before
 * returning. The displayed figures follow the class comment's numbers: a pool is the cap times the
 * entry less the 10 % commission, and the win chance is one seat out of the cap.
 */
package com.sollaren.mobskin.roulette;

import static com.sollaren.mobskin.AppRun.row;
import static com.sollaren.mobskin.AppRun.text;
import static com.sollaren.mobskin.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sollaren.mobskin.AppRun;
import com.sollaren.mobskin.login.MessageDialog;
import com.sollaren.mobskin.network.model.Roulette;
import com.sollaren.skinlion.android.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * Random-winner game jobs from RandomWinnerGamesActivity's own intent (nothing in the app routes
 * to it). Games 1 (entry 20, 1/5 players) and 2 (entry 50, no cap) are open; TGAME4 (tgames-rw)
 * alone played and won the ended game 1201 (entry 30, cap 2). Commission: 10 %.
 */
@RunWith(RobolectricTestRunner.class)
public class RandomWinnerJobsTest {

    /** The main screen's fragments are app-wide singletons: leave the app after each test. */
    @After
    public void leave() {
        AppRun.closeAll();
    }

    @Test
    public void gamesListTheOpenGamesAndTheUsersOwn() {
        RandomWinnerGamesActivity games = games("tgames-rw@example.com", "Rw");

        // Only the two open games are listed; ended game 1201 is not among them.
        assertEquals(2, list(games, R.id.randomWinnerGamesRecyclerView).getAdapter().getItemCount());
        View first = row(games, R.id.randomWinnerGamesRecyclerView, 0);
        assertEquals("Game #1", text(first, R.id.randomWinnerGameName));
        // One player of a cap of five.
        assertEquals("1/5", text(first, R.id.itemRandomWinnerParticipantsCount));
        // Pool for game 1: 5 seats × 20 = 100, less 10 % commission = 90.
        assertEquals("90", text(first, R.id.randomWinnerPool));
        // One seat out of five = 20 %.
        assertEquals("20%", text(first, R.id.randomWinnerWinChance));
        // The user's own list holds only ended game 1201.
        assertEquals(1, list(games, R.id.myGamesRecyclerView).getAdapter().getItemCount());
        View mine = row(games, R.id.myGamesRecyclerView, 0);
        assertEquals("1/2", text(mine, R.id.itemParticipants));
        // Pool for game 1201: 2 × 30 = 60, less 10 % = 54.
        assertEquals("54", text(mine, R.id.pointsToWin));
        // An ended game this user won shows the winner label on its button.
        assertEquals(games.getString(R.string.rw_winner), text(mine, R.id.gameButton));

        // the same row bound again for an open game the user has not joined offers to join it
        ((RandomWinnerSmallAdapter) list(games, R.id.myGamesRecyclerView).getAdapter()).update(Collections.singletonList(
                new Gson().fromJson("{'id': 2, 'entryBet': 50, 'participants': '[]', 'available': true}", Roulette.class)));
        assertEquals(games.getString(R.string.rw_join), text(row(games, R.id.myGamesRecyclerView, 0), R.id.gameButton));
    }

    @Test
    public void detailsShowPoolChanceParticipantsAndForAnEndedGameTheWinner() {
        RandomWinnerGamesActivity games = games("tgames-rw@example.com", "Rw");

        // Position 0 of the open games is game 1.
        RandomWinnerActivity game = open(games, R.id.randomWinnerGamesRecyclerView, 0);
        assertEquals("1/5", text(game, R.id.participantsText));
        assertEquals("90", text(game, R.id.pointsToWin));
        assertEquals("20%", text(game, R.id.winChance));
        assertEquals(1, list(game, R.id.random_winner_recyclerview).getAdapter().getItemCount());
        // The join button is formatted with the participations left (3) and the entry (20).
        assertEquals(game.getString(R.string.rw_join_using_participation, 3, 20), text(game, R.id.takePartInButton));

        // Position 0 of the user's own games is ended game 1201.
        RandomWinnerActivity ended = open(games, R.id.myGamesRecyclerView, 0);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.random_winner_winner_section).getVisibility());
        // The winner shown is this user, named "Rw" at sign-in.
        assertEquals("Rw", text(ended, R.id.random_winner_winner_name));
        assertEquals(ended.getString(R.string.rw_game_ended), text(ended, R.id.takePartInButton));
    }

    @Test
    public void joiningTakesTheEntryAndAParticipationAndReloadsAsJoined() {
        // Position 1 of the open games is game 2, with an entry of 50.
        RandomWinnerActivity game = open(games("tgames-rwjoin@example.com", "Rwjoin"), R.id.randomWinnerGamesRecyclerView, 1);

        game.findViewById(R.id.takePartInButton).performClick();

        // The bottom message naming the 50 points taken is the sign the join finished.
        waitFor(() -> game.getString(R.string.rw_points_taken, 50).equals(bottomMessage()));
        assertEquals(game.getString(R.string.rw_joined_in), text(game, R.id.takePartInButton));
        JsonObject account = AppRun.SERVER.account("tgames-rwjoin@example.com");
        // The account keeps 150 points after the 50-point entry.
        assertEquals(150, account.get("points").getAsInt());
        assertEquals(2, account.get("rouletteParticipations").getAsInt());
    }

    @Test
    public void joinRefusalsShowTheirBottomMessage() {
        // 60 points: after joining game 2 (50) on one screen, screens opened before it answer
        // "already joined" (34) for game 2 and "not enough points" (29) for game 1 (20).
        RandomWinnerGamesActivity games = games("tgames-rwerr@example.com", "Rwerr");
        // All three screens are opened before any join, so each still shows the game as not
        // joined.
        RandomWinnerActivity first = open(games, R.id.randomWinnerGamesRecyclerView, 1);
        RandomWinnerActivity again = open(games, R.id.randomWinnerGamesRecyclerView, 1);
        RandomWinnerActivity dearer = open(games, R.id.randomWinnerGamesRecyclerView, 0);
        // The first join spends 50 of the 60 points, leaving 10.
        assertEquals(games.getString(R.string.rw_points_taken, 50), join(first));
        assertEquals(games.getString(R.string.rw_snack_already_joined_in), join(again));
        // 10 points left are fewer than game 1's entry of 20.
        assertEquals(games.getString(R.string.rw_snack_no_enough_points), join(dearer));
    }

    @Test
    public void howItWorksShowsTheRulesWithTheParticipationsLeft() {
        RandomWinnerActivity game = open(games("tgames-rw@example.com", "Rw"), R.id.randomWinnerGamesRecyclerView, 0);

        // The info control opens a MessageDialog with the rules.
        game.findViewById(R.id.rw_participations_info).performClick();

        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        // The rules text is formatted with the 3 participations left.
        assertEquals(game.getString(R.string.rw_description, 3), ((TextView) dialog.findViewById(R.id.text)).getText().toString());
    }

    /** A signed-in user, then the games screen from its own intent; waits for the open games. */
    private static RandomWinnerGamesActivity games(String email, String name) {
        // Signs in and waits for the main screen, whose context builds the games intent.
        Activity main = AppRun.mainScreen(email, name);
        RandomWinnerGamesActivity games = Robolectric.buildActivity(RandomWinnerGamesActivity.class,
                new Intent(main, RandomWinnerGamesActivity.class)).setup().get();
        // row waits for the first open game's row, so the list has loaded before returning.
        row(games, R.id.randomWinnerGamesRecyclerView, 0);
        return games;
    }

    /** Taps a row and waits for the game screen to load the game. */
    private static RandomWinnerActivity open(Activity from, int listId, int position) {
        // Tapping a row starts the game screen; next waits for it to be started from this screen.
        row(from, listId, position).performClick();
        RandomWinnerActivity game = AppRun.next(from, RandomWinnerActivity.class);
        // The name only starts with "Game #" once the game has loaded.
        waitFor(() -> text(game, R.id.gameName).startsWith("Game #"));
        return game;
    }

    /** Taps the join button; the bottom message it answers with. */
    private static String join(RandomWinnerActivity game) {
        // Clears earlier toasts so an old bottom message cannot satisfy the wait below.
        ShadowToast.reset();
        game.findViewById(R.id.takePartInButton).performClick();
        waitFor(() -> bottomMessage() != null);
        return bottomMessage();
    }

    private static String bottomMessage() {
        // Bottom messages are toasts with a custom view; null means no toast has been shown since
        // the last reset.
        return ShadowToast.getLatestToast() == null ? null : text(ShadowToast.getLatestToast().getView(), R.id.bottomMessageText);
    }

    private static RecyclerView list(Activity screen, int id) {
        return screen.findViewById(id);
    }
}
