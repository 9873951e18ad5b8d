/*
 * Ties an object to its parent ComponentImpl and to an AppModule, and implements the injector and
 * entry-point interfaces of the fragments, bottom sheets and screens named in its implements
 * clause. It declares no methods beyond the constructor, so it supplies no bindings of its own
 * here; anything it offers must come through its two stored references. Each instance needs an
 * existing ComponentImpl, so the parent must be built first.
 */
package app.di;

import app.shareresult.p_2;

import participantdetail.ParticipantDetailBottomSheetFragment_GeneratedInjector;

import dl.i0_2;
import dl.q_2;

import eventdetail.EventDetailBottomSheetFragment_GeneratedInjector;

import timeline.TimelineFragment_GeneratedInjector;

import gj.l_2;

import selfie.SelfieFragment_GeneratedInjector;

import eventslist.EventsListFragment_GeneratedInjector;

import app.participants.jobs.SearchParticipantsFragment_GeneratedInjector;

import km.e1;

import sk.x_2;

import app.profile.ProfileStartNumberBottomSheetFragment_GeneratedInjector;
import app.profile.w_2;

import profilesetup.ProfileSetupFragmentInjector;
import profilesetup.ProfileSetupGpsFragmentInjector;
import profilesetup.ProfileSetupImageFragmentInjector;
import profilesetup.ProfileSetupLiveTrackingFragmentInjector;
import profilesetup.ProfileSetupNotificationsFragmentInjector;
import profilesetup.ProfileSetupPrivacyFragmentInjector;
import profilesetup.ProfileSetupRoleFragmentInjector;
import profilesetup.ProfileSetupShareProfileFragmentInjector;
import profilesetup.ProfileSetupStartNumberFragmentInjector;

import xi.n_2;

/**
 * Some interface names repeat across packages. Only one of them can be imported, so the others
 * stay fully qualified.
 */
public final class SubcomponentImpl implements lf.b_2, of.a_2, wi.b_2, xi.g_2, xi.k_2, n_2, yi.c_2, aj.e_2, bj.d_2, cj.f_2, ej.e_2,
        EventDetailBottomSheetFragment_GeneratedInjector, l_2, hj.h_2, jj.h_2, EventsListFragment_GeneratedInjector, oj.e_2, pj.n_2, rj.g_2, sj.e_2, uj.d_2, xj.g_2, yj.g_2, rankings.RankingListInjector, rankings.RankingInfoBottomSheetInjector, rankings.SearchRankingInjector,
        ParticipantDetailBottomSheetFragment_GeneratedInjector, rankingfilter.RankingFilterInjector, compare.CompareEntryPoint, racereplay.RaceReplayFragmentEntryPoint, app.participants.jobs.FindParticipantsFragment_GeneratedInjector, SearchParticipantsFragment_GeneratedInjector, pincode.FollowPinCodeEntryPoint, fullscreenreplay.RaceReplayFullScreenFragmentEntryPoint, nk.k_2, pk.h_2, x_2,
        app.profile.c_2, app.profile.i_2, ProfileStartNumberBottomSheetFragment_GeneratedInjector, w_2, uk.d_2, ProfileSetupFragmentInjector, ProfileSetupGpsFragmentInjector,
        ProfileSetupImageFragmentInjector, ProfileSetupLiveTrackingFragmentInjector, ProfileSetupNotificationsFragmentInjector, ProfileSetupPrivacyFragmentInjector, ProfileSetupRoleFragmentInjector, ProfileSetupShareProfileFragmentInjector, ProfileSetupStartNumberFragmentInjector, wk.e_2, yk.e_2, al.b_2, bl.e_2,
        cl.g_2, dl.d_2, q_2, i0_2, el.h_2, savedevents.SavedEventsFragment_GeneratedInjector, SelfieFragment_GeneratedInjector, jl.f_2, kl.b_2, ll.g_2, ml.c_2, nl.h_2, ol.d_2, pl.d_2, ql.d_2,
        rl.d_2, sl.d_2, tl.d_2, ul.h_2, vl.e_2, wl.b_2, followersview.FollowersFragmentInjector, followingview.FollowingFragmentInjector, p_2, bm.e_2, bm.k_2, dm.h_2, em.b_2, TimelineFragment_GeneratedInjector,
        jm.j_2, e1, lm.h_2 {
    // Kept as a direct reference even though the parent also holds an AppModule, so code here can
    // use it without going through componentImpl.
    public final AppModule appModule;
    // Holds the parent passed in rather than this instance; through it the subcomponent can reach
    // the parent's ModuleProvider, with its single memoized RetainedLifecycleImpl, and the view
    // model name set.
    public final ComponentImpl componentImpl;

    // Nothing checks that appModule matches componentImpl.appModule or that either argument is
    // non-null; the caller decides whether the two modules are the same object.
    public SubcomponentImpl(AppModule appModule, ComponentImpl componentImpl) {
        this.appModule = appModule;
        this.componentImpl = componentImpl;
    }
}
