/*
 * Renders the status row inside ParticipantStatusSection's crossfade, taking the crossfade's
 * boolean as its first argument. The row fills the width at height 40, with 8-unit spacing and
 * content centered vertically. When that boolean is true and the status is not NoStatus, the row
 * shows a pulsing badge holding the ParticipantPageContent icon. Next to it is a status line whose
 * color depends on how fresh live tracking is. Otherwise the row shows plain status text from
 * LiveProgress. Every captured value comes from the point where ParticipantComposable's kind 0
 * body composed.
 */
package participantdetail;

import android.content.Context;

import androidx.compose.material.Typography;
import androidx.compose.material.TypographyKt;
import composeutil.Material;

import kotlin.Unit;

import com.mylaps.eventapp.quadcitiesmarathon.R;

import common.AppGlobals;

import androidx.compose.ui.ComposedModifierKt;

import kotlin.jvm.functions.Function3;

import java.time.ZonedDateTime;

import lambdas.ComposableLambdas;

import androidx.compose.ui.Alignment;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.layout.MeasurePolicy;
import layout.SpacedAligned;

import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.feature.participant_detail.ParticipantDetailBottomSheetFragment;

import participantstatus.LiveProgress;
import participantstatus.LiveStatus;
import participantstatus.NoStatus;
import participantstatus.ParticipantStatus;
import participantstatus.PausedStatus;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidableCompositionLocal;

import androidx.compose.ui.Modifier;

import util.Extensions;

public final class ParticipantStatusContent implements Function3 {
    public final ParticipantDetailBottomSheetFragment fragment;
    public final ParticipantStatus status;
    public final Participant participant;
    public final long lastUpdate; // minutes since the last location update
    /**
     * The source of both the live status text and the fallback status text.
     */
    public final LiveProgress statusTextProvider;

    public ParticipantStatusContent(ParticipantStatus status,
                                    long lastUpdate,
                                    Participant participant,
                                    ParticipantDetailBottomSheetFragment fragment,
                                    LiveProgress statusTextProvider) {
        this.status = status;
        this.lastUpdate = lastUpdate;
        this.participant = participant;
        this.fragment = fragment;
        this.statusTextProvider = statusTextProvider;
    }

    @Override
    public final Object invoke(Object visibleArg, Object composerArg, Object changedArg) {
        boolean visible = (Boolean) visibleArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        ComposerImpl skipComposer;
        // When the flag bits under 0xe are empty, the composer is asked whether visible changed: 4
        // if it did, 2 if not. Skipping needs the result masked with 0x5b to equal 18. So changed
        // 16 with an unchanged flag gives 18 and may skip, while a changed flag gives 20, which
        // masks to 16 and recomposes.
        if ((((changed & 0xe) == 0 ? changed | (((ComposerImpl) composer).changed(visible) ? 4 : 2) : changed) & 0x5b) == 18
                && (skipComposer = (ComposerImpl) composer).getSkipping()) {
            skipComposer.skipToGroupEnd();
        } else {
            Modifier modifier = composeutil.Modifiers.height(composeutil.Modifiers.fillMaxWidth(Modifier.Companion,
                    1.0F), 40);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(new SpacedAligned(8, Alignment.Companion.getStart()),
                    Alignment.Companion.getCenterVertically(), composer, 54);
            ComposerImpl rowComposer = (ComposerImpl) composer;
            int compoundKeyHash = rowComposer.getCompoundKeyHash();
            CompositionLocalMap localMap = rowComposer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
            kotlin.jvm.functions.Function0 nodeFactory = composeutil.ComposeUiNodes.Constructor;
            if (!(rowComposer.getApplier() instanceof Applier)) {
                androidx.compose.runtime.ComposablesKt.invalidApplier();
                throw null;
            }
            // Same node emission as the icon box: create on insert, otherwise reuse, then set
            // policy, locals, key hash and modifier.
            rowComposer.startReusableNode();
            if (rowComposer.getInserting()) {
                rowComposer.createNode(nodeFactory);
            } else {
                rowComposer.useNode();
            }
            helpers.ViewCalls.updaterSet(composer, rowPolicy, composeutil.ComposeUiNodes.SetMeasurePolicy);
            helpers.ViewCalls.updaterSet(composer, localMap, composeutil.ComposeUiNodes.SetResolvedCompositionLocals);
            kotlin.jvm.functions.Function2 setCompositeKeyHash = composeutil.ComposeUiNodes.SetCompositeKeyHash;
            if (rowComposer.getInserting() || !AppGlobals.areEqual(rowComposer.rememberedValue(), compoundKeyHash)) {
                helpers.OutlinedCalls.applyKeyHash(compoundKeyHash, rowComposer, compoundKeyHash, setCompositeKeyHash);
            }
            helpers.ViewCalls.updaterSet(composer, materialized, composeutil.ComposeUiNodes.SetModifier);
            LiveProgress progress = statusTextProvider;
            // The labeled block lets the badge branch break out past the fallback text; both paths
            // close the row at endNode.
            content: {
                if (visible) {
                    NoStatus noStatus = NoStatus.INSTANCE;
                    if (!AppGlobals.areEqual(status, noStatus)) {
                        // Separate replace group keys for the two branches keep Compose from
                        // matching slots between the badge layout and the plain text.
                        rowComposer.startReplaceGroup(1274154534);
                        LiveStatus liveStatus = LiveStatus.INSTANCE;
                        // Live tracking fades to the outdated/disabled GPS colors as updates age
                        int colorRes;
                        if (AppGlobals.areEqual(status, liveStatus)) {
                            // With lastUpdate in whole minutes, 15 keeps the status color, 16 to
                            // 59 use gps_outdated, and 60 or more use gps_disabled; other statuses
                            // keep their own color.
                            colorRes = lastUpdate <= 15L ? status.colorRes : lastUpdate < 60L ? R.color.gps_outdated : R.color.gps_disabled;
                        } else {
                            colorRes = status.colorRes;
                        }
                        long color = helpers.AppCalls.colorResource(colorRes, composer);
                        // One color tints both the badge and the text below. The boolean argument
                        // comes from a fresh call to participant.status(), not from the captured
                        // status.
                        participantdetail.PulsingBadgeKt.PulsingBadge(0, 0.0F, 0.0F, color, !AppGlobals.areEqual(participant.status(), liveStatus),
                                ComposableLambdas.rememberComposableLambda(-1023427269, new ParticipantPageContent(color, status, 0), composer),
                                composer, 196608, 7);
                        String text;
                        if (status instanceof PausedStatus) {
                            Context context = fragment.requireContext();
                            Object[] formatArgs = new Object[1];
                            ZonedDateTime pausedAt = participant.pausedAt;
                            // A null pausedAt passes an empty string as the format argument.
                            formatArgs[0] = pausedAt != null ? Extensions.formatTime(pausedAt) : "";
                            text = context.getString(R.string.general_participant_status_paused, formatArgs);
                        } else {
                            text = progress.liveStatusText(fragment.requireContext());
                        }
                        ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                        Material.text(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                                ((Typography) ((ComposerImpl) composer).consume(localTypography)).getSubtitle1(), composer, 0, 0, 65530);
                        rowComposer.endReplaceGroup();
                        break content;
                    }
                }
                // Reached when the row is not visible or the status is NoStatus.
                rowComposer.startReplaceGroup(1276938923);
                String text = progress.statusText(fragment.requireContext(), null);
                ProvidableCompositionLocal localTypography = TypographyKt.getLocalTypography();
                // Passes 0L as the color where the badge branch passes the computed one.
                Material.text(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        ((Typography) ((ComposerImpl) composer).consume(localTypography)).getSubtitle1(), composer, 0, 0, 65534);
                rowComposer.endReplaceGroup();
            }
            rowComposer.endNode();
        }
        return Unit.INSTANCE;
    }
}
