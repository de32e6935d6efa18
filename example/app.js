// Uses each job of the module once: run it with example/run.
var bc = require('ti.brightcove');
bc.readToken = 'example-token';
bc.region = bc.REGION_US;
bc.deliveryType = bc.DELIVERY_DEFAULT;
bc.logging = false;

function names(result) {
  return (result.videos || result.playlists).map(function (item) { return item.name; }).join(', ');
}

Ti.API.info('by ids: ' + names(bc.getVideosByIds({videoIds: [103, 101]})));
Ti.API.info('by reference ids: ' + names(bc.getVideosByReferenceIDs({referenceIds: ['ref-city']})));
Ti.API.info('by tags: ' + names(bc.getVideosByTags({andTags: ['sea'], orTags: ['boat', 'sport']})));
Ti.API.info('by text: ' + names(bc.getVideosByText({text: 'TRAVEL'})));
Ti.API.info('by user: ' + names(bc.getVideosByUserId({userId: 1, sortBy: bc.SORT_BY_PLAYS_TOTAL})));
Ti.API.info('modified: ' + names(bc.getModifiedVideos({fromDate: new Date('2026-03-01T00:00:00Z'), filter: [bc.STATE_ACTIVE]})));
Ti.API.info('related: ' + names(bc.getRelatedVideos({referenceId: 'ref-sea'})));
Ti.API.info('all, page 0 of 2: ' + names(bc.getVideos({pageSize: 2, sortOrder: bc.ORDER_ASCENDING})));
Ti.API.info('playlists by ids: ' + names(bc.getPlaylistsByIds({playlistIds: [202]})));
Ti.API.info('playlists by reference ids: ' + names(bc.getPlaylistsByReferenceIds({referenceIds: ['pl-sea']})));
Ti.API.info('playlists of player 301: ' + names(bc.getPlaylistsByPlayerId({playerId: 301})));

var playlist = bc.getPlaylists().playlists[0];
Ti.API.info(playlist.name + ' (' + playlist.playlistTypeString + '): videos ' + playlist.videoIds.join(', '));

var video = playlist.videos[1];
Ti.API.info(video.name + ' #' + video.videoId + ', tags ' + video.tags.join('/') + ', genre ' +
  video.customFields.genre + ', created ' + video.creationDate.toISOString());

var player = bc.createVideoPlayer({video: video});
player.logEnabled(true);
player.highBitRate = 1500000;
player.start();
Ti.API.info('playing: ' + player.isPlaying() + ' in region ' + player.region);
player.seekTo(5000);
Ti.API.info('position: ' + player.currentPosition);
player.pause();
player.rotateOrientation();
player.stop();
