package com.jalrenia.viewmodel.filter;

import android.content.Context;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.jalrenia.models.RegionSearchParameter;
import com.jalrenia.models.TrackingParameter;
import com.jalrenia.util.dependency.ApiDependencyConfiguration;
import com.jalrenia.util.interaction.UIInput;
import com.jalrenia.util.interaction.UIInteraction;
import com.jalrenia.util.interaction.UIOutput;
import com.jalrenia.util.rx.RxViewModel;

import java.util.HashSet;
import java.util.LinkedHashSet;

public final class OverallLikingsFilterViewModel extends RxViewModel {

    public final UIInput<RegionSearchParameter.OverallLiking> likingInput = UIInput.create();

    /**
     * Each call builds a new chain on likingInput. The resulting set holds the selected liking and
     * the better ones: first those from highest value down, then the selected one last.
     */
    public UIOutput<HashSet<RegionSearchParameter.OverallLiking>> selectedLikings() {
        return UIOutput.from(likingInput
                .asObservable()
                .distinctUntilChanged(regionSearchParameterOverallLikingUIInteraction -> regionSearchParameterOverallLikingUIInteraction.value)
                .map(regionSearchParameterOverallLikingUIInteraction -> {
                    // Collect the likings better than the selected one, followed by the selected one
                    HashSet<RegionSearchParameter.OverallLiking> selections =
                            Stream.of(RegionSearchParameter.OverallLiking.values())
                                    // order by descending likings
                                    .sorted((o1, o2) -> Integer.valueOf(o2.value).compareTo(o1.value))
                                    // keep the better likings
                                    .filter(overallLiking -> overallLiking.value > regionSearchParameterOverallLikingUIInteraction.value.value)
                                    // collect to LinkedHashSet to keep the insertion order
                                    .collect(LinkedHashSet::new, LinkedHashSet::add);
                    // Add the selected liking last.
                    selections.add(regionSearchParameterOverallLikingUIInteraction.value);
                    // Only the value is replaced by the ordered set; the source of the incoming
                    // interaction is passed on unchanged.
                    return new UIInteraction<>(selections, regionSearchParameterOverallLikingUIInteraction.source);
                })
        );
    }

    /**
     * The tracking subscription starts here, so every liking input sends one event.
     */
    public OverallLikingsFilterViewModel(Context context) {
        super(context);

        // Bind the tracking
        final ApiDependencyConfiguration apiDependencyConfiguration = ApiDependencyConfiguration.getInstance(getContext());

        // The tracking value has one digit per liking, in the declaration order of values(), not
        // in set order. With three likings where only the first is contained, it would be "100".
        selectedLikings()
                .asObservable()
                .map(selections -> Stream
                        .of(RegionSearchParameter.OverallLiking.values())
                        .map(overallLiking -> selections.contains(overallLiking) ? "1" : "0")
                        .collect(Collectors.joining()))
                .subscribe(trackingValue -> apiDependencyConfiguration.getTrackingClient().trackEvent(0, apiDependencyConfiguration.getSearchManager().getSuggestionId(), TrackingParameter.OVERALL_LIKINGS_FILTER.intValue(), trackingValue));
    }
}
