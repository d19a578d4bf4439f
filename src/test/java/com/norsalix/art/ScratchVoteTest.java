/*
 * Drives the scratch-card event activity and the voting dialog fragment in Robolectric against a
 * local content server that each test starts and the @After hook stops. Event pictures are marked
 * finished in the state repository before the main activity is launched. The voting window's
 * remote-config default is set before the fragment is shown, so both are in place when the screens
 * read them. Assertions compare what the views show with the scratch-card singleton's saved counts
 * and with the vote counts the server holds.
 */
package com.norsalix.art;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvonix.lib.ExecuteStateRepository;
import com.norsalix.art.activity.PaintingTaskListActivity;
import com.norsalix.art.activity.ScratchcardEventActivity;
import com.norsalix.art.activity.fragment.VotingFragment;
import com.norsalix.art.database.entity.ExecuteState;
import com.norsalix.art.model.ScratchcardInfo;
import com.norsalix.art.model.ScratchcardReward;
import com.norsalix.art.utils.FirebaseRemoteConfigManager;
import com.norsalix.art.view.ScratchcardScratchAreaView;
import com.norsalix.art.view.VotingItemView;
import com.paint.by.numbers.coloring.pages.christmas.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

import server.ContentServer;

/**
 * The two event screens that nothing opens, each built from what its own code reads: the
 * scratch-card event (no extras) shows the cards earned by finished event pictures and scratches
 * one; the voting page (its "from" argument) shows the options with the server's counts, and a
 * vote is counted by the server. Prints what the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchVoteTest {
    /**
     * Runs after each test, pass or fail, so a server started by one test is stopped before the
     * next one starts its own.
     */
    @After
    public void stopServer() {
        ContentServer.stop();
    }

    /** Pictures stored Done the way the painting screen stores them (PaintingTask.saveProgress). */
    private static void finish(String... ids) throws InterruptedException {
        // The saves run on a separate thread and join() waits for it, so every state is stored
        // before the caller goes on, and the repository call stays off the test thread.
        Thread db = new Thread(() -> {
            // Each id is stored as "Done" with the same fixed values for the other fields; a
            // repeated id is simply saved again.
            for (String id : ids) ExecuteStateRepository.save(new ExecuteState(id, "Done", 1L, "", 1));
        });
        db.start();
        db.join();
    }

    @Test
    public void scratchCardShowsEarnedCardsAndScratchesOne() throws Exception {
        ContentServer.start(0);
        // Three finished pictures, which the card-count assertion below expects to become exactly
        // three cards.
        finish("t_rose", "t_cat", "t_house");
        PaintingTaskListActivity main = EventsTest.launch();
        // The Intent carries no extras and uses the launched main activity as its context.
        ScratchcardEventActivity scratch = Robolectric.buildActivity(ScratchcardEventActivity.class,
                new Intent(main, ScratchcardEventActivity.class)).setup().get();
        RecyclerView cards = scratch.findViewById(R.id.rv_card_list);
        // Blocks through EventsTest.waitFor until the card adapter reports three items, since the
        // cards arrive after setup returns.
        EventsTest.waitFor(() -> cards.getAdapter().getItemCount() == 3);
        View rules = scratch.findViewById(R.id.cl_rules);
        System.out.println("rules shown on first visit: " + (rules.getVisibility() == View.VISIBLE));
        // The rules panel is printed as it stood on arrival, then its OK button is clicked; it
        // must be GONE afterwards.
        scratch.findViewById(R.id.tv_rule_ok_button).performClick();
        TextView yourCards = scratch.findViewById(R.id.tv_your_cards);
        System.out.println(yourCards.getText() + ", next enabled: " + scratch.findViewById(R.id.v_next).isEnabled());
        assertEquals("three finished event pictures earn three cards", 3, cards.getAdapter().getItemCount());
        assertEquals(View.GONE, rules.getVisibility());

        // RecyclerView creates no view holders until it has been measured and laid out, so the
        // list gets a 1080-pixel width and up to 1920 in height before holder 0 can be found and
        // clicked.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        cards.layout(0, 0, 1080, cards.getMeasuredHeight());
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        View cover = scratch.findViewById(R.id.cl_not_scratch);
        System.out.println("tap card 1 -> scratch cover shown: " + (cover.getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, cover.getVisibility());

        TextView scratchButton = scratch.findViewById(R.id.tv_not_scratched_button);
        scratchButton.performClick();
        // The scratch is recorded asynchronously: the test waits for a saved scratched count of 1,
        // then idles the main looper so UI updates posted after it run before the cover is
        // checked.
        EventsTest.waitFor(() -> ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getScratchedCount() == 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        List<ScratchcardReward> list = ScratchcardInfo.INSTANCE.getRewardList();
        // The first reward's type is mapped to its report name only for the printout.
        int type = list.get(0).getRewardType();
        System.out.println("scratch -> card 1 reveals " + ScratchcardReward.getTypeForEventReport(type) + " (type " + type + ")"
                + ", cards scratched: " + ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getScratchedCount() + " of 3");
        assertEquals(1, ScratchcardInfo.INSTANCE.getScratchcardSaveInfo().getScratchedCount());
        assertEquals("the cover gives way to the revealed reward", View.GONE, cover.getVisibility());
        // Every panel a revealed reward can use; exactly one must be visible after a scratch,
        // whichever reward came out.
        int[] panels = {R.id.cl_hint_scratched, R.id.cl_ad_ticket_scratched, R.id.cl_discount_scratched, R.id.cl_story_scratched,
                R.id.cl_card_event_scratched, R.id.cl_pic_scratched, R.id.cl_thanks_scratched};
        int shown = 0;
        for (int id : panels) if (scratch.findViewById(id).getVisibility() == View.VISIBLE) shown++;
        assertEquals("one reward panel shows", 1, shown);

        // The area is made to show a reward built from the arguments 0, 6 and null, after which
        // the story panel's button is clicked and slot 0 must read as redeemed.
        ScratchcardScratchAreaView area = scratch.findViewById(R.id.scratchcard_area_view);
        area.showReward(new ScratchcardReward(0, 6, null));
        scratch.findViewById(R.id.tv_story_scratched_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a revealed story key is redeemed by its button", ScratchcardInfo.INSTANCE.isRedeemed(0));
    }

    /** The page, from the start, with the remote setting's voting window open (2000 to 2100). */
    private static VotingFragment openVoting() throws InterruptedException {
        FirebaseRemoteConfigManager config = FirebaseRemoteConfigManager.Companion.getInstance();
        // The activity, vote and theme windows all run from 2000-01-01 to 2100-01-01, so any
        // current date falls inside them; the map is then handed to Firebase Remote Config as its
        // defaults.
        String open = "{\"startTime\":\"2000-01-01\",\"endTime\":\"2100-01-01\"}";
        config.defaults.put("vote_activity_duration", "{\"activityTime\":" + open + ",\"voteTime\":" + open + ",\"themeTime\":" + open + "}");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(config.defaults);
        PaintingTaskListActivity main = EventsTest.launch();
        // "test" is passed as the fragment's from argument. The fragment is shown as a dialog on
        // the main activity, and the wait below ends only once its view exists and the first
        // option's count text is non-empty.
        VotingFragment voting = VotingFragment.Companion.newInstance("test");
        voting.show(main.getSupportFragmentManager(), "voting");
        EventsTest.waitFor(() -> voting.isAdded() && voting.getView() != null
                && voting.getVotingItems().get(0).countView.getText().length() > 0);
        return voting;
    }

    private static String describe(VotingFragment voting) {
        // Shorthand for the first six options.
        return describe(voting, 6);
    }

    /** The first n options as shown: name, type, count, button. */
    private static String describe(VotingFragment voting, int n) {
        StringBuilder s = new StringBuilder();
        // Each option is rendered as name [type] count, button text, with " (off)" added for a
        // disabled button and "; " after it. For example, an option named Rose of type a with 3
        // votes reads "Rose [a] 3 votes, Vote; ". subList throws if fewer than n options exist.
        for (VotingItemView item : voting.getVotingItems().subList(0, n)) {
            s.append(((TextView) item.findViewById(R.id.tv_voting_item_name)).getText()).append(" [").append(item.getType()).append("] ")
                    .append(item.countView.getText()).append(", ").append(item.voteButton.getText())
                    .append(item.voteButton.isEnabled() ? "" : " (off)").append("; ");
        }
        return s.toString();
    }

    @Test
    public void votingShowsOptionsAndAVoteIsCounted() throws Exception {
        ContentServer.start(0);
        VotingFragment voting = openVoting();
        RecyclerView pictures = voting.getView().findViewById(R.id.rv_task_list);
        EventsTest.waitFor(() -> pictures.getAdapter().getItemCount() > 0);
        System.out.println("voting page: " + describe(voting));
        System.out.println("event pictures below: " + pictures.getAdapter().getItemCount());
        VotingItemView a = voting.getVotingItems().get(0);
        // Option a's count is read straight from the server; the view must show it followed by "
        // votes".
        int count = ContentServer.votes().get("a");
        assertEquals("the server's count shows", count + " votes", a.countView.getText().toString());
        assertTrue("voting is open", a.voteButton.isEnabled());
        assertTrue(pictures.getAdapter().getItemCount() > 0);

        a.voteButton.performClick();
        // Both the server count and the on-screen text must move up by one: a server count of 4
        // must become 5, with the view reading "5 votes".
        EventsTest.waitFor(() -> ContentServer.votes().get("a") == count + 1
                && (count + 1 + " votes").equals(a.countView.getText().toString()));
        System.out.println("tap Vote on " + a.getType() + " -> server counts " + ContentServer.votes() + "; " + describe(voting));
        assertEquals("the server counted the vote", count + 1, (int) ContentServer.votes().get("a"));
        assertEquals(count + 1 + " votes", a.countView.getText().toString());
        // After one vote, every option's button is off, not only the button for a.
        for (VotingItemView item : voting.getVotingItems()) {
            assertFalse("one vote a day: every button is off", item.voteButton.isEnabled());
        }
    }

    @Test
    public void aVoteForNoOptionIsRefusedButStillUsesTheDaysVote() throws Exception {
        ContentServer.start(0);
        VotingFragment voting = openVoting();
        VotingItemView f = voting.getVotingItems().get(5);
        // The sixth option's type is blanked, so its vote names no option.
        f.setType("");
        // Snapshot of the server's counts before the click, compared for equality at the end.
        java.util.Map<String, Integer> counts = ContentServer.votes();
        // Only the first five options are described, which leaves out the blanked one.
        String before = describe(voting, 5);
        f.voteButton.performClick();
        // Waits until the first button is off and the server has logged at least two requests
        // whose path starts with /api/v1/vote/stat.
        EventsTest.waitFor(() -> !voting.getVotingItems().get(0).voteButton.isEnabled()
                && ContentServer.requests().stream().filter(r -> r.startsWith("/api/v1/vote/stat")).count() >= 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("before: " + before);
        System.out.println("tap Vote on an option with no type -> " + describe(voting));
        for (VotingItemView item : voting.getVotingItems()) {
            assertFalse("the day's vote is used up even though the server refused it", item.voteButton.isEnabled());
        }
        System.out.println("server counts: " + ContentServer.votes());
        assertEquals("the server counted nothing", counts, ContentServer.votes());
        // The expected text is the earlier description with each ", Vote;" turned into ", Voted
        // (off);". Only the button state may change; names, types and counts must stay the same.
        assertEquals("the other options' counts are unchanged", before.replace(", Vote;", ", Voted (off);"), describe(voting, 5));
    }
}
